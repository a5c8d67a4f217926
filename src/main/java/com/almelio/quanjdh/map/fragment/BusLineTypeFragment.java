/*
 * Fetches transit plans of one line type between the user's position and a POI, and summarizes
 * each plan for a list. Each summary holds its distance, time, line names, station count, path and
 * midpoint. A fetch runs each time the tab becomes visible, and also on switchType or
 * updateLocation. Tapping a plan opens BusLineInfoActivity with its summary. switchType picks
 * which end is the origin.
 */
package com.almelio.quanjdh.map.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.activity.BusLineInfoActivity;
import com.almelio.quanjdh.adapter.LinesAdapter;
import com.almelio.quanjdh.map.data.Points;
import com.almelio.quanjdh.map.util.TDMapUrlUtil;
import com.almelio.quanjdh.model.busline.BusLineData;
import com.almelio.quanjdh.model.busline.BusLineModel;
import com.almelio.quanjdh.model.busline.Lines;
import com.almelio.quanjdh.model.busline.LinesData;
import com.almelio.quanjdh.model.busline.SegmentLine;
import com.almelio.quanjdh.model.busline.Segments;
import com.almelio.quanjdh.model.serach.Pois;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class BusLineTypeFragment extends BaseFragment {

    private RecyclerView rvList;
    private int switchType;
    private double latitude;
    private double longitude;
    private Pois pois;
    /**
     * Set to 1 to 4 by the parent tab, and passed to the URL builder as a string.
     */
    private int lineType;

    public BusLineTypeFragment() {

    }

    public BusLineTypeFragment(int lineType, double latitude, double longitude, Pois pois, int switchType) {
        this.lineType = lineType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pois = pois;
        this.switchType = switchType;
    }

    /**
     * Keeps the line type, endpoints and direction, so a fragment that the system recreates
     * through the empty constructor queries the same plans.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lineType", lineType);
        outState.putDouble("latitude", latitude);
        outState.putDouble("longitude", longitude);
        outState.putSerializable("pois", pois);
        outState.putInt("switchType", switchType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            lineType = savedInstanceState.getInt("lineType");
            latitude = savedInstanceState.getDouble("latitude");
            longitude = savedInstanceState.getDouble("longitude");
            pois = (Pois) savedInstanceState.getSerializable("pois");
            switchType = savedInstanceState.getInt("switchType");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_bus_line_type;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initClick() {

    }

    public void switchType(int type) {
        this.switchType = type;
        getLineData();
    }

    public void updateLocation(double latitude, double longitude, Pois pois, int switchType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pois = pois;
        this.switchType = switchType;
        // switchType stores the direction again and then calls getLineData, so one call both
        // updates the values and fetches.
        switchType(switchType);
    }

    /**
     * Builds both points, sends one request, and on success replaces the list with one summary per
     * plan in the first result.
     */
    private void getLineData() {
        // The point holds latitude first and then longitude, each as its double-to-string form,
        // such as "31.2".
        Points myPoint = new Points("" + latitude, "" + longitude);
        // getLonlat holds "lon,lat", so "121.47,31.23" gives a POI point of ("31.23", "121.47");
        // any other number of parts sends no request.
        String[] split = pois.getLonlat().split(",");
        if (split.length == 2) {
            Points poiPoint = new Points(split[1], split[0]);
            // When switchType is 0 the user's point is the origin; otherwise the POI is the origin
            // and the user's point is the destination.
            HttpBuiler.getBuilder(switchType == 0 ? TDMapUrlUtil.getInstance().getBusLineUrl(myPoint, poiPoint, lineType + "") : TDMapUrlUtil.getInstance().getBusLineUrl(poiPoint, myPoint, lineType + ""), null).build().execute(new GenericsCallback<BusLineModel>(new JsonGenericsSerializator()) {
                // On an error the list keeps what it showed before, and a toast says so.
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showShortToast("获取路线失败，请检查网络");
                }

                @Override
                public void onResponse(BusLineModel response, int id) {
                    // A nonzero result code, an empty result list or an empty line list leaves the
                    // list as it was, with no message.
                    if (response.getResultCode() == 0) {
                        List<BusLineData> results = response.getResults();
                        if (results.size() > 0) {
                            // The midpoint is the plain average of the two ends; for example,
                            // latitudes 31.0 and 31.4 give 31.2. It is stored as "lng,lat".
                            double latitudeMiddle = (latitude + Double.parseDouble(split[1])) / 2;
                            double longitudeMiddle = (longitude + Double.parseDouble(split[0])) / 2;
                            // Only the plans of the first result are used.
                            List<Lines> lines = results.get(0).getLines();
                            List<LinesData> linesDataList = new ArrayList<>();
                            if (lines.size() > 0) {
                                for (Lines linesDatum : lines) {
                                    LinesData linesData = new LinesData();
                                    List<Segments> segments = linesDatum.getSegments();
                                    String path = "";
                                    double distance = 0;
                                    int transitTime = 0;
                                    String startName = "";
                                    int stationSize = 0;
                                    LinkedHashSet<String> hashSet = new LinkedHashSet<>();
                                    for (Segments segment : segments) {
                                        // The start name comes from the first segment's end
                                        // station.
                                        if (startName.isEmpty()) {
                                            startName = segment.getStationEnd().getName();
                                        }
                                        List<SegmentLine> segmentLine = segment.getSegmentLine();
                                        // Only the first SegmentLine of each segment is counted,
                                        // and a segment without one adds nothing.
                                        if (segmentLine.size() > 0) {
                                            // The point strings of the segments are joined with no
                                            // separator between them.
                                            path += segmentLine.get(0).getLinePoint();
                                            distance += segmentLine.get(0).getSegmentDistance();
                                            transitTime += segmentLine.get(0).getSegmentTime();
                                            if (!segmentLine.get(0).getLineName().isEmpty()) {
                                                // The LinkedHashSet drops repeated line names and
                                                // keeps first-seen order; for example, segments on
                                                // A, B, A give [A, B].
                                                hashSet.add(segmentLine.get(0).getLineName());
                                            }
                                            Object segmentStationCount = segmentLine.get(0).getSegmentStationCount();

                                            // An empty count is skipped; otherwise it is parsed as
                                            // a double and added to the int, so "3.0" adds 3 and a
                                            // fraction is truncated.
                                            if (!segmentStationCount.toString().isEmpty()) {
                                                stationSize += Double.parseDouble(segmentStationCount.toString());
                                            }

                                        }
                                    }
                                    // Meters to kilometers with up to two decimals and a dot in
                                    // any locale, e.g. 12345 m gives "12.35"; for 0 m "#.00" gives
                                    // ".00", which still parses to 0.0.
                                    double dis = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(distance / 1000));
                                    List<String> list = new ArrayList<>();
                                    for (String s : hashSet) {
                                        list.add(s);
                                    }
                                    linesData.setSegments(segments);
                                    linesData.setCeneter(longitudeMiddle+","+latitudeMiddle);
                                    linesData.setPaths(path);
                                    linesData.setLinesName(list);
                                    linesData.setStartStationName(startName);
                                    linesData.setStationSize(stationSize);
                                    // For example, 12345 m shows as "12.35公里".
                                    linesData.setDistance(dis + "公里");
                                    // The summed segment times are treated as minutes by
                                    // convertMinutes.
                                    linesData.setTime(convertMinutes(transitTime));
                                    linesDataList.add(linesData);
                                }
                                // Each successful response builds a fresh adapter, replacing what
                                // the list showed before.
                                initAdapter(linesDataList);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets a new layout manager and adapter on every call; a tap reads from the same list the
     * adapter was built with.
     */
    private void initAdapter(List<LinesData> linesDataList) {
        LinesAdapter linesAdapter = new LinesAdapter(linesDataList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(linesAdapter);
        linesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LinesData linesData = linesDataList.get(position);
                Bundle bundle = new Bundle();
                // The whole summary is passed to BusLineInfoActivity under the key "data".
                bundle.putSerializable("data",linesData);
                toClass(BusLineInfoActivity.class,bundle);
            }
        });
    }

    /**
     * 转换时间分钟数转换成x天x小时x分钟格式
     */
    public String convertMinutes(int minutes) {

        // For example, 1500 gives 1 day, (1500 % 1440) / 60 = 1 hour and 0 minutes, so "1天1小时0分钟";
        // 75 gives "1小时15分钟", and 45 gives "45分钟".
        int days = minutes / (24 * 60);
        int hours = minutes % (24 * 60) / 60;
        int minute = minutes % 60;

        if (days == 0) {
            if (hours == 0) {
                return String.format("%d分钟", minute);
            } else {
                return String.format("%d小时%d分钟", hours, minute);
            }
        } else {
            return String.format("%d天%d小时%d分钟", days, hours, minute);
        }
    }

    /**
     * Refetches every time the hint turns true, so returning to a tab reloads its plans with the
     * values this tab stores.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getLineData();
        }
    }
}
