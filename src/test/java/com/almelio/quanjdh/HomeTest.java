/*
 * Drives MainActivity's location flow through Robolectric's location and permission shadows.
 * Without permission it explains, then shows a usage note and requests with code 200; a denial
 * sends the user to the app's settings. A granted request followed by a simulated location loads
 * the map page and lets the mode grid open SearchActivity with the mode and coordinates. With both
 * providers off it warns, and a tap then requests a location instead of opening search.
 */
package com.almelio.quanjdh;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.webkit.WebView;

import com.almelio.quanjdh.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Both location permissions, in the order they are granted and passed back to
     * onRequestPermissionsResult.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Application application;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        locations = shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
    }

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.idle(100);
        return main;
    }

    /**
     * A network-provider location stamped with the current time, fed in through simulateLocation.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void withoutPermissionItExplainsAndAsksWithTheCodeMainActivityHandles() {
        MainActivity main = open();
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此功能需要定位权限是否同意(权限用于获取定位信息加载地图)", shadowOf(explain).getMessage().toString());
        // Accepting the explanation shows a second dialog whose first text starts with 定位使用说明 and
        // issues the permission request.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Support.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("定位使用说明"));
        assertEquals(200, shadowOf(main).getLastRequestedPermission().requestCode);

        // With both results denied, a toast points to settings and this package's app-details
        // screen is opened.
        main.onRequestPermissionsResult(200, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中打开摄像头和存储权限", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.almelio.quanjdh", settings.getDataString());
    }

    @Test
    public void aGrantedRequestLocatesAndTheFixLoadsTheMapAndOpensSearch() {
        MainActivity main = open();
        // Granting on the application shadow makes checkSelfPermission agree with the granted
        // result; enabling the network provider gives simulateLocation a provider to report
        // through.
        shadowOf(application).grantPermissions(LOCATION);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        main.onRequestPermissionsResult(200, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        locations.simulateLocation(fix(39.9, 116.4));
        Support.idle(100);
        WebView map = main.findViewById(R.id.wv_content);
        // The map URL is built from the delivered coordinates, 39.9 and 116.4, plus the key and a
        // height of 1200.
        assertEquals("http://map.example/?lat=39.9&lng=116.4&key=YOUR_MAP_KEY&height=1200", shadowOf(map).getLastLoadedUrl());

        String[] modes = {"驾车", "骑行", "步行", "公共交通"};
        // Each mode's grid position, from 0 for 驾车 to 3 for 公共交通, is passed to SearchActivity with
        // the current coordinates.
        for (int position = 0; position < modes.length; position++) {
            Support.click(main.findViewById(R.id.rv_list), modes[position]);
            Intent search = shadowOf(main).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(position, search.getIntExtra("position", -1));
            assertEquals(39.9, search.getDoubleExtra("latitude", 0), 1e-9);
            assertEquals(116.4, search.getDoubleExtra("longitude", 0), 1e-9);
        }
        // The search bar opens SearchActivity at position 0.
        main.findViewById(R.id.ll_to_search).performClick();
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void withoutAFixTheGridAsksForOneAndWithoutAProviderItSaysSo() {
        shadowOf(application).grantPermissions(LOCATION);
        // With both providers off when the screen opens, the activity toasts that GPS or network
        // location must be turned on.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = open();
        assertEquals("请打开GPS或者网络定位功能", ShadowToast.getTextOfLatestToast());

        // With GPS now on but no location received, tapping a mode opens nothing and registers a
        // GPS location request instead.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Support.click(main.findViewById(R.id.rv_list), "驾车");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
