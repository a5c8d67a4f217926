/*
 * Drives the public-transport route screen end to end: LineActivity opened with type 3, its four
 * line-type tabs, each page's plan list and the detail screen a plan opens. The first test runs
 * against Support's tianditu stub and checks the shape of rendered rows by pattern. The second
 * serves one hand-written plan from MockWebServer and checks how LinesData sums and names its
 * segments under a German default locale. That test restores the locale and clears the
 * http.proxyHost and http.proxyPort system properties in finally, since both are JVM-wide.
 */
package com.almelio.quanjdh;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almelio.quanjdh.activity.BusLineInfoActivity;
import com.almelio.quanjdh.activity.LineActivity;
import com.almelio.quanjdh.adapter.LinesAdapter;
import com.almelio.quanjdh.model.busline.LinesData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusTest {

    /**
     * Picks the child fragment of the visible page by relying on only the current page having the
     * user-visible hint set; findFirst().get() throws if none has it. It also checks the pager
     * actually landed on the requested page, then waits until the page's list has an adapter
     * before returning it.
     */
    private static RecyclerView plansOf(LineActivity line, int page) {
        Fragment fragment = line.busLineFragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint()).findFirst().get();
        assertEquals(page, ((ViewPager) line.findViewById(R.id.vp_cotent)).getCurrentItem());
        RecyclerView plans = fragment.getView().findViewById(R.id.rv_list);
        Support.waitFor(() -> plans.getAdapter() != null);
        Support.idle(100);
        return plans;
    }

    @Test
    public void eachLineTypeListsPlansAndAPlanOpensItsDetail() throws Exception {
        Support.startTianditu();
        try {
            LineActivity line = Support.openLine(3);
            TabLayout tabs = line.findViewById(R.id.tb_title);
            assertEquals(4, tabs.getTabCount());
            assertEquals("不坐地铁", tabs.getTabAt(3).getText().toString());
            for (int page = 1; page < 4; page++) {
                ((ViewPager) line.findViewById(R.id.vp_cotent)).setCurrentItem(page);
                Support.idle(100);
                RecyclerView plans = plansOf(line, page);
                assertEquals(2, plans.getAdapter().getItemCount());
                // The first row's texts are joined with spaces, for example "1路 2路 1小时5分钟 8.4公里
                // 12站~甲站": one or two line names, a time with optional hours, a distance with
                // decimals and a station range.
                String row = String.join(" ", Support.rows(plans).get(0));
                assertTrue(row, row.matches("(\\S+ ){1,2}(\\d+小时)?\\d+分钟 \\d+\\.\\d+公里 \\d+站~.+站"));
                // Page index 3 is the fourth tab, the one titled 不坐地铁, so its rows must not
                // contain 地铁.
                assertTrue("no subway on page 4: " + row, page != 3 || !row.contains("地铁"));
            }
            ((ViewPager) line.findViewById(R.id.vp_cotent)).setCurrentItem(0);
            Support.idle(100);
            RecyclerView plans = plansOf(line, 0);
            List<String> row = Support.rows(plans).get(0);
            // On page 0 the row's cells are read by index: 0 is the first line name, 2 the time, 3
            // the distance and 4 the station range; cell 1 is compared later with the detail
            // screen's line list.
            assertTrue(row.toString(), row.get(0).matches("地铁\\d+号线"));
            assertTrue(row.toString(), row.get(2).matches("(\\d+小时)?\\d+分钟") && row.get(3).matches("\\d+\\.\\d+公里"));
            assertTrue(row.toString(), row.get(4).matches("\\d+站~.+站"));

            // Clicking the first plan asks for BusLineInfoActivity; the intent is taken from the
            // shadow and launched by hand, because Robolectric records started activities without
            // running them.
            plans.getChildAt(0).performClick();
            Intent detail = shadowOf(line).getNextStartedActivity();
            assertEquals(BusLineInfoActivity.class.getName(), detail.getComponent().getClassName());
            BusLineInfoActivity info = Robolectric.buildActivity(BusLineInfoActivity.class, detail).setup().get();
            Support.idle(100);
            View screen = info.getWindow().getDecorView();
            assertTrue(Support.texts(screen).contains("全程 " + row.get(2)));
            assertTrue(Support.texts(screen).contains(row.get(4)));
            // The detail header lists each line of the plan as its own row, matching cells 0 and 1
            // of the plan row.
            assertEquals(Arrays.asList(Arrays.asList(row.get(0)), Arrays.asList(row.get(1))), Support.rows(info.findViewById(R.id.rv_list)));
            RecyclerView segments = info.findViewById(R.id.rv_list_lines);
            List<Integer> types = new ArrayList<>();
            for (int i = 0; i < segments.getAdapter().getItemCount(); i++) {
                types.add(segments.getAdapter().getItemViewType(i));
            }
            assertEquals("a walk to the start, two rides, a walk from the end", Arrays.asList(1, 2, 2, 3), types);
            List<List<String>> legs = Support.rows(segments);
            assertTrue(legs.get(0).get(0).startsWith("步行 "));
            assertTrue(legs.get(1).get(3).matches("乘坐\\d+站\\(\\d+分钟\\)"));
            assertTrue(shadowOf((WebView) info.findViewById(R.id.wv_content)).getLastLoadedUrl()
                    .startsWith("http://api.tianditu.gov.cn/staticimage?center="));
        } finally {
            Support.stopTianditu();
        }
    }

    /**
     * Builds one segment object with a single segmentLine. stationCount is inserted raw, so
     * callers pass it quoted to make a JSON string or bare to make a number. linePoint is the
     * start name followed by ';'.
     */
    private static String segment(String from, String to, String lineName, String stationCount, int metres, int minutes) {
        return "{\"stationStart\":{\"name\":\"" + from + "\"},\"stationEnd\":{\"name\":\"" + to + "\"},\"segmentLine\":[{"
                + "\"lineName\":\"" + lineName + "\",\"segmentStationCount\":" + stationCount + ",\"segmentDistance\":" + metres
                + ",\"segmentTime\":" + minutes + ",\"linePoint\":\"" + from + ";\"}]}";
    }

    @Test
    public void aPlanNamesEachLineOnceAndCountsStationsGivenAsTextOrNumberInAnyLocale() throws Exception {
        // Five segments: a walk to 甲站, 1路 for "3" stations, 地铁2号线 for 4.0, 1路 again for 2, and a
        // walk from 丁站. Stations 3+4+2 = 9, with the walks' empty strings adding none; metres
        // 300+2000+1500+1000+400 = 5200, shown as 5.2公里; minutes 5+10+50+10+6 = 81, shown as
        // 1小时21分钟; the repeated 1路 is named once.
        String plan = "{\"resultCode\":0,\"results\":[{\"lines\":[{\"segments\":["
                + segment("", "甲站", "", "\"\"", 300, 5) + ","
                + segment("甲站", "乙站", "1路", "\"3\"", 2000, 10) + ","
                + segment("乙站", "丙站", "地铁2号线", "4.0", 1500, 50) + ","
                + segment("丙站", "丁站", "1路", "2", 1000, 10) + ","
                + segment("丁站", "", "", "\"\"", 400, 6) + "]}]}]}";
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so expecting "5.2公里" checks that the
        // distance text does not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(plan));
            server.start();
            Support.proxyTo(server.getPort());
            LineActivity line = Support.openLine(3);
            LinesData data = ((LinesAdapter) plansOf(line, 0).getAdapter()).getData().get(0);
            assertEquals(Arrays.asList("1路", "地铁2号线"), data.getLinesName());
            assertEquals(9, data.getStationSize());
            assertEquals("甲站", data.getStartStationName());
            assertEquals("5.2公里", data.getDistance());
            assertEquals("1小时21分钟", data.getTime());
            // Paths join each segment's linePoint in order: the first walk's empty start gives
            // ";", then "甲站;" through "丁站;", so the result is ";甲站;乙站;丙站;丁站;".
            assertEquals(";甲站;乙站;丙站;丁站;", data.getPaths());
            // The request line carries its query URL-encoded; decoding it lets the check read the
            // JSON parameters as sent, with start and end coordinates and line type 1.
            String request = URLDecoder.decode(server.takeRequest().getRequestLine(), "UTF-8");
            assertTrue(request, request.contains("\"startposition\":\"116.39747,39.90882\",\"endposition\":\"116.42710,39.90290\",\"linetype\":\"1\""));
        } finally {
            Locale.setDefault(locale);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
