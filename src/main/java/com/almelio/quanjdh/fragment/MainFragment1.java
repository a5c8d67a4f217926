/*
 * Shows a four-column grid of home items over a web view, and shows an interstitial ad when one
 * loads, both at setup and on each resume. At setup it asks for one location fix and, when the fix
 * arrives, loads a web page whose URL carries the coordinates. Tapping the search bar or a grid
 * item opens SearchActivity with the coordinates and a position. Until a fix has been stored, a
 * tap starts a new location request instead of opening the search.
 */
package com.almelio.quanjdh.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.AdError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.activity.SearchActivity;
import com.almelio.quanjdh.adapter.HomeAdapter;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;

public class MainFragment1 extends BaseFragment {

    private WebView webView;
    private RecyclerView rvList;
    /**
     * Stays 0 until the first fix; the click handlers treat a latitude of 0 as "no fix yet".
     */
    private double latitude;
    private double longitude;
    /**
     * The listener that waits for a fix; a new request or the end of the fragment removes it.
     */
    private LocationListener locationListener;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main1;
    }

    @Override
    protected void initView() {
        webView = fvbi(R.id.wv_content);
        rvList = fvbi(R.id.rv_list);
    }

    /**
     * Starts the ad request first and then builds the grid; initAdapter also makes the first
     * location request.
     */
    @Override
    protected void initData() {
        // The ad is shown as soon as it has loaded; the close and load-failure callbacks do
        // nothing.
        InterstitialAdUtil.getInstance().loadAd(getActivity(), "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });
        // initAdapter uses rvList, so it needs the view lookups in initView to have run first.
        initAdapter();
    }

    @Override
    protected void initClick() {
        fvbi(R.id.ll_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no fix, the tap only asks for a location again, so the user must tap once
                // more after the fix arrives.
                if (latitude == 0) {
                    initLocation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude",latitude);
                    bundle.putDouble("longitude",longitude);
                    // The search bar always passes position 0, while a grid item passes its own
                    // index.
                    bundle.putInt("position",0);
                    toClass(SearchActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Builds the grid with an empty list that HomeAdapter fills through its own initData, wires
     * the item click, and then makes the first location request.
     */
    private void initAdapter() {
        HomeAdapter homeAdapter = new HomeAdapter(new ArrayList<>());
        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvList.setAdapter(homeAdapter);
        homeAdapter.initData();
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (latitude == 0) {
                    initLocation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude",latitude);
                    bundle.putDouble("longitude",longitude);
                    bundle.putInt("position",position);
                    toClass(SearchActivity.class, bundle);
                }
            }
        });
        // The first location request at startup; later requests come only from taps made while
        // latitude is still 0.
        initLocation();

    }

    /**
     * Asks for one location update; if neither location permission is granted it explains why and
     * requests them with request code 200, which MainActivity handles.
     */
    public void initLocation() {
        // Removes any earlier listener and then builds a new one, so repeated taps leave at most
        // one request pending; the permission check decides between asking for permission and
        // requesting an update.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                dissmiss();
                 // These stored values gate later taps and are passed on to SearchActivity.
                 latitude = location.getLatitude();
                 longitude = location.getLongitude();
                // The coordinates are joined with Java's double-to-string form; for example, lat
                // 31.2 and lng 121.5 give "...?lat=31.2&lng=121.5&key=...&height=1200".
                initWebView("http://map.example/?lat="+latitude +"&lng="+longitude+"&key=YOUR_MAP_KEY"+ "&height=1200");
                //停止定位，必须停止定位，否则不想使用之后，还在定位
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

        };
        // The dialog appears only when both fine and coarse location are denied; if either one is
        // granted, the update is requested directly.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only the positive button requests permissions, after showing a top dialog with usage
            // notes; the negative button just closes the dialog, and latitude stays 0.
            new AlertDialog.Builder(mContext).setIcon(R.mipmap.icon_logo_bg).setTitle("提示").setMessage("此功能需要定位权限是否同意(权限用于获取定位信息加载地图)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    TopDialogUtil.getInstance().showTopDialog("定位使用说明\n" +
                            "允许后才能进行定位信息采集\n" +
                            "拒绝后如需要使用请在应用设置界面手动打开", mContext);
                    //申请权限
                    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION};
                    ActivityCompat.requestPermissions(getActivity(), permissions, 200);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create().show();
        } else {
            // The network provider is tried before GPS; when both are enabled, only the network
            // provider is used.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showDialog("提示","获取位置信息中，请稍后...");
                // A minimum time and distance of 0 ask for updates as soon as any are available;
                // the listener removes itself after the first one.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showDialog("提示","获取位置信息中，请稍后...");
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            } else {
                // With neither provider enabled, only a toast asks the user to turn on GPS or
                // network location, and no request is made.
                ToastUtil.showShortToast("请打开GPS或者网络定位功能");
            }
        }
    }

    /**
     * Removes a still-pending listener so that a fix arriving after destruction is not delivered
     * to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationListener != null) {
            ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
    }

    /**
     * Each new fix reloads the page; JavaScript is enabled and a hardware layer is set before the
     * load.
     */
    private void initWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    /**
     * Every resume requests another interstitial and shows it once loaded, independent of the
     * request made in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        InterstitialAdUtil.getInstance().loadAd(getActivity(), "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });
    }
}
