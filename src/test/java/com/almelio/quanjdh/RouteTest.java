/*
 * Exercises LineActivity's route tabs, route loading, swapping and place picking under
 * Robolectric. Route requests go through the JVM HTTP proxy to a TiandituServer on a local port,
 * which is started once for the class and stopped after it. Support.proxyTo can point the proxy at
 * a closed port to force failures. Each load is observed through awaitRoute, which needs a
 * PublicProgressDialog as the newest dialog and reads time and distance once it closes. Screens
 * come from Support.openLine: start at latitude 39.90882, longitude 116.39747, end at 北京站, on the
 * tab given by position.
 */
package com.almelio.quanjdh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.almelio.quanjdh.activity.DriveInfoActivity;
import com.almelio.quanjdh.activity.LineActivity;
import com.almelio.quanjdh.activity.SearchActivity2;
import com.almelio.quanjdh.map.fragment.BusLineFragment;
import com.almelio.quanjdh.map.fragment.DriveLineFragment;
import com.almelio.quanjdh.map.fragment.DriveLineFragment2;
import com.almelio.quanjdh.model.drive.Routes;
import com.calbevik.common.dialog.PublicProgressDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /**
     * One server and one proxy setting serve every test in the class.
     */
    @BeforeClass
    public static void startTianditu() throws Exception {
        Support.startTianditu();
    }

    /**
     * Also clears the proxy properties, so later test classes make direct connections.
     */
    @AfterClass
    public static void stopTianditu() throws Exception {
        Support.stopTianditu();
    }

    /**
     * The fragment now in fl_content, which the tab images replace.
     */
    static Fragment shown(LineActivity line) {
        return line.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the route that a tap asked for: its wait dialog shows, then closes on the answer.
     */
    private static String awaitRoute(LineActivity line) {
        // Must be called right after opening the screen or a tap, while this load's wait dialog is
        // the latest dialog.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof PublicProgressDialog);
        Support.waitFor(() -> !waiting.isShowing());
        // The two texts joined by a space, e.g. "时间:1小时5分钟 距离:12.3千米". Equal strings therefore
        // mean the same time and distance.
        return text(line, R.id.tv_time) + " " + text(line, R.id.tv_distance);
    }

    @Test
    public void theTabChosenOnHomeShowsFirstAndTheTabsSwitch() {
        // Position 0 shows DriveLineFragment, positions 1 and 2 show DriveLineFragment2, and
        // position 3 shows BusLineFragment.
        assertTrue(shown(Support.openLine(0)) instanceof DriveLineFragment);
        assertTrue(shown(Support.openLine(1)) instanceof DriveLineFragment2);
        assertTrue(shown(Support.openLine(2)) instanceof DriveLineFragment2);
        LineActivity line = Support.openLine(3);
        assertTrue(shown(line) instanceof BusLineFragment);
        // Tab 4's image is the check drawable while selected and turns back to normal when another
        // tab is chosen.
        assertEquals(R.mipmap.icon_line_tab_4_check_bg, shadowOf(((android.widget.ImageView) line.findViewById(R.id.img_line_title_4)).getDrawable()).getCreatedFromResId());
        line.findViewById(R.id.img_line_title_1).performClick();
        Support.idle(100);
        assertTrue(shown(line) instanceof DriveLineFragment);
        assertEquals(R.mipmap.icon_line_tab_4_normal_bg, shadowOf(((android.widget.ImageView) line.findViewById(R.id.img_line_title_4)).getDrawable()).getCreatedFromResId());
        // Changing tabs keeps the start and end texts.
        assertEquals("我的位置", text(line, R.id.edt_start));
        assertEquals("北京站", text(line, R.id.edt_end));
    }

    @Test
    public void drivingShowsEachPreferenceAndItsSteps() {
        LineActivity line = Support.openLine(0);
        // One route per preference: the default, then tv_lint_type_2 and tv_lint_type_3. Each one
        // is awaited before the next tap.
        List<String> routes = new ArrayList<>();
        routes.add(awaitRoute(line));
        line.findViewById(R.id.tv_lint_type_2).performClick();
        routes.add(awaitRoute(line));
        line.findViewById(R.id.tv_lint_type_3).performClick();
        routes.add(awaitRoute(line));
        for (String route : routes) {
            // Hours are optional and distance has a decimal part, so "时间:45分钟 距离:8.2千米" matches.
            assertTrue(route, route.matches("时间:(\\d+小时)?\\d+分钟 距离:\\d+\\.\\d+千米"));
        }
        // A count of 3 distinct strings requires each preference to give a different time or
        // distance.
        assertEquals("three preferences, three routes", 3, routes.stream().distinct().count());
        // The chosen preference is blue (0xff2E82FF) and an unchosen one is black.
        assertEquals(0xff2E82FF, ((TextView) line.findViewById(R.id.tv_lint_type_3)).getCurrentTextColor());
        assertEquals(0xff000000, ((TextView) line.findViewById(R.id.tv_lint_type_1)).getCurrentTextColor());

        // btn_start passes the current Routes as the serializable "data" extra; this route has
        // three items.
        line.findViewById(R.id.btn_start).performClick();
        Intent steps = shadowOf(line).getNextStartedActivity();
        assertEquals(DriveInfoActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals(3, ((Routes) steps.getSerializableExtra("data")).getItem().size());
        DriveInfoActivity info = Robolectric.buildActivity(DriveInfoActivity.class, steps).setup().get();
        Support.idle(100);
        // rows lays the list out at 1080 by 10000 so every row gets a view, then reads each row's
        // texts. Rows 0 and 2 are the first and last step.
        List<List<String>> texts = Support.rows(info.findViewById(R.id.rv_list));
        assertTrue(texts.toString(), texts.get(0).get(0).startsWith("从起点向东"));
        assertEquals("到达终点", texts.get(2).get(0));
    }

    @Test
    public void cyclingAndWalkingShowTheStyle3Route() {
        LineActivity line = Support.openLine(1);
        String cycling = awaitRoute(line);
        line.findViewById(R.id.img_line_title_3).performClick();
        Support.idle(100);
        // The looper is idled first so the tab switch can start its request. The third tab image
        // gives the same route string as position 1.
        assertEquals(cycling, awaitRoute(line));
        line.findViewById(R.id.img_line_title_1).performClick();
        Support.idle(100);
        // The first tab image gives a different string from the position 1 route.
        assertNotEquals("walking is slower than driving", cycling, awaitRoute(line));
    }

    @Test
    public void theSwapAndAPickedPlaceReloadTheRoute() {
        LineActivity line = Support.openLine(0);
        String there = awaitRoute(line);
        // The swap exchanges the two texts and reloads; the route both ways must have the same
        // time and distance.
        line.findViewById(R.id.img_swtch).performClick();
        assertEquals("北京站", text(line, R.id.edt_start));
        assertEquals("我的位置", text(line, R.id.edt_end));
        assertEquals("the way back is as long", there, awaitRoute(line));

        // Tapping the start field opens SearchActivity2 for a result with request code 1001.
        line.findViewById(R.id.edt_start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(line).getNextStartedActivityForResult();
        assertEquals(SearchActivity2.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1001, pick.requestCode);
        // The returned pois extra becomes the new start and triggers a new, different route.
        shadowOf(line).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("pois", Support.pois("朝阳公园", "116.47800,39.94400")));
        assertEquals("朝阳公园", text(line, R.id.edt_start));
        assertNotEquals(there, awaitRoute(line));
    }

    @Test
    public void aFailedRequestSaysThereIsNoRoute() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // Every request now goes through a proxy port with nothing listening, so route loading
        // fails.
        Support.proxyTo(port);
        try {
            // Positions 0 and 1 cover DriveLineFragment and DriveLineFragment2.
            for (int position = 0; position < 2; position++) {
                LineActivity line = Support.openLine(position);
                awaitRoute(line);
                assertEquals("暂无合适路线", text(line, R.id.tv_time));
                // With no route, btn_start is not clickable.
                assertFalse(line.findViewById(R.id.btn_start).isClickable());
                // The proxy is pointed back at the server before the swap so the reload succeeds.
                // It is then pointed at the closed port again for the next position.
                Support.proxyToTianditu();
                line.findViewById(R.id.img_swtch).performClick();
                assertTrue(awaitRoute(line).startsWith("时间:"));
                assertTrue("a route found after a failure can be started", line.findViewById(R.id.btn_start).isClickable());
                Support.proxyTo(port);
            }
        } finally {
            // Restores the proxy even when an assertion fails, so later tests in the class still
            // reach the server.
            Support.proxyToTianditu();
        }
    }

    @Test
    public void aRouteScreenRecreatedByTheSystemRoutesTheSamePlaces() {
        for (int position = 0; position < 2; position++) {
            // recreate destroys and rebuilds the activity with the same intent and its saved
            // state; the rebuilt screen must load the same route.
            ActivityController<LineActivity> controller = Robolectric.buildActivity(LineActivity.class, Support.lineIntent(position)).setup();
            Support.idle(100);
            String route = awaitRoute(controller.get());
            controller.recreate();
            Support.idle(100);
            assertEquals(route, awaitRoute(controller.get()));
        }
    }
}
