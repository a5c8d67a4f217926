/*
 * Checks the formats shared by the route screens. Four separate convertMinutes methods must give
 * the same day, hour and minute text. BusLineInfoData must pick its item type from which station
 * name is empty. BusLinesInfoAdpater must render walks in metres or kilometres and rides with
 * their station count and duration.
 */
package com.almelio.quanjdh;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.quanjdh.adapter.BusLinesInfoAdpater;
import com.almelio.quanjdh.map.fragment.BusLineTypeFragment;
import com.almelio.quanjdh.map.fragment.DriveLineFragment;
import com.almelio.quanjdh.map.fragment.DriveLineFragment2;
import com.almelio.quanjdh.model.BusLineInfoData;
import com.almelio.quanjdh.model.busline.Segments;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    @Test
    public void minutesReadAsDaysHoursAndMinutes() {
        // Each method is bound on a freshly constructed object, with no activity attached.
        List<IntFunction<String>> formats = Arrays.asList(new DriveLineFragment()::convertMinutes,
                new DriveLineFragment2()::convertMinutes, new BusLineTypeFragment()::convertMinutes,
                new BusLinesInfoAdpater(new ArrayList<>())::convertMinutes);
        for (IntFunction<String> format : formats) {
            assertEquals("0分钟", format.apply(0));
            assertEquals("59分钟", format.apply(59));
            assertEquals("1小时0分钟", format.apply(60));
            assertEquals("23小时59分钟", format.apply(1439));
            assertEquals("1天0小时0分钟", format.apply(1440));
            // 1565 minutes = 1440 + 120 + 5, so 1天2小时5分钟; once a larger unit appears, zero hours
            // and minutes are still written, as in 1天0小时0分钟.
            assertEquals("1天2小时5分钟", format.apply(1565));
        }
    }

    /**
     * Builds a segment with fixed ride data (75 minutes, station count '5.0' as a string, 1路 and
     * its service hours), so only the station names and distance vary.
     */
    private static BusLineInfoData row(String from, String to, double metres) {
        BusLineInfoData row = new BusLineInfoData();
        row.setSegments(new Gson().fromJson("{stationStart:{name:'" + from + "'},stationEnd:{name:'" + to + "'},segmentLine:[{"
                + "segmentDistance:" + metres + ",segmentTime:75,segmentStationCount:'5.0',direction:'1路',SEndTime:'05:30-23:00'}]}", Segments.class));
        return row;
    }

    @Test
    public void aSegmentsTypeFollowsWhichStationIsUnnamed() {
        assertEquals(BusLineInfoData.TYPE_1, row("", "甲站", 0).getItemType());
        assertEquals(BusLineInfoData.TYPE_3, row("乙站", "", 0).getItemType());
        assertEquals(BusLineInfoData.TYPE_2, row("甲站", "乙站", 0).getItemType());
        // With both names empty, the start check wins.
        assertEquals("the start is looked at first", BusLineInfoData.TYPE_1, row("", "", 0).getItemType());
    }

    @Test
    public void segmentsShowTheirWalkInMetresOrKilometresAndTheirRide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BusLinesInfoAdpater(new ArrayList<>(Arrays.asList(
                row("", "甲站", 850), row("甲站", "乙站", 3000), row("乙站", "", 1234.567), row("乙站", "", 1500)))));
        List<List<String>> rows = Support.rows(list);
        // 850 m is under a kilometre and printed as 850.0米; 75 minutes reads as 1小时15分钟.
        assertEquals(Arrays.asList("步行 850.0米 (1小时15分钟)", "甲站"), rows.get(0));
        assertEquals(Arrays.asList("甲站", "1路", "05:30-23:00", "乘坐5站(1小时15分钟)", "乙站"), rows.get(1));
        // 1234.567 m shows as 1.23千米 with two decimals, and 1500 m as 1.5千米 without a trailing
        // zero; the ride row shows the string '5.0' as 5 stations.
        assertEquals(Arrays.asList("步行 1.23千米 (1小时15分钟)", "乙站"), rows.get(2));
        assertEquals(Arrays.asList("步行 1.5千米 (1小时15分钟)", "乙站"), rows.get(3));
    }
}
