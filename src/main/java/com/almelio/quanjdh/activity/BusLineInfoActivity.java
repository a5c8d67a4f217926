/*
 * Shows one bus route that arrives as a serialized LinesData under the "data" extra. The header
 * gives the total time, the station count and the first station. A horizontal list shows the line
 * names and a vertical list shows each segment. A WebView loads a static map image whose URL
 * TDMapUrlUtil builds from the route's center and paths. With no extras, nothing is filled and the
 * views stay empty.
 */
package com.almelio.quanjdh.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.quanjdh.R;
import com.almelio.quanjdh.adapter.BusLinesInfoAdpater;
import com.almelio.quanjdh.adapter.LineNameAdapter;
import com.almelio.quanjdh.map.util.TDMapUrlUtil;
import com.almelio.quanjdh.model.BusLineInfoData;
import com.almelio.quanjdh.model.busline.LinesData;
import com.almelio.quanjdh.model.busline.Segments;
import com.calbevik.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusLineInfoActivity extends BaseActivity {
    private LinesData linesData;
    private WebView webView;
    private TextView tvTime, tvStation;
    private RecyclerView rvList, rvListLine;

    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bus_line_info;
    }

    @Override
    protected void setView() {
        setBack();
        webView = fvbi(R.id.wv_content);
        tvTime = fvbi(R.id.tv_line_time);
        tvStation = fvbi(R.id.tv_location_size);
        rvList = fvbi(R.id.rv_list);
        rvListLine = fvbi(R.id.rv_list_lines);
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        // Only the presence of some extras is checked; extras without a "data" entry leave
        // linesData null, and the getters below then dereference it.
        if (intent.getExtras() != null) {
            linesData = (LinesData) intent.getSerializableExtra("data");
            tvTime.setText("全程 " + linesData.getTime());
            // Joins station count and first stop, e.g. 12 stations from stop A render as "12站~A".
            tvStation.setText(linesData.getStationSize() + "站~" + linesData.getStartStationName());
            initAdapter(linesData.getLinesName());
            initLineAdapter(linesData.getSegments());
            String url = TDMapUrlUtil.getInstance().staticimageUrl(linesData.getCeneter(), linesData.getPaths());
            // Wide viewport plus overview mode scale the page to the WebView's width. The cache is
            // disabled and cleared, so each visit fetches the map for the current route rather
            // than a stored copy.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
            webView.setSoundEffectsEnabled(false);
            webView.loadUrl(url);
        }
    }

    /**
     * Line names scroll sideways in one row; the list is handed to the adapter as given.
     */
    private void initAdapter(List<String> list) {
        LineNameAdapter adapter = new LineNameAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvList.setAdapter(adapter);
    }

    /**
     * 路线详情
     */
    private void initLineAdapter(List<Segments> segments) {
        // Each Segments is wrapped in its own BusLineInfoData, in input order, because
        // BusLinesInfoAdpater takes that type; an empty segment list gives an empty list.
        List<BusLineInfoData> list = new ArrayList<>();
        for (Segments segments1 : segments) {
            BusLineInfoData busLineInfoData = new BusLineInfoData();
            busLineInfoData.setSegments(segments1);
            list.add(busLineInfoData);
        }

        BusLinesInfoAdpater adapter = new BusLinesInfoAdpater(list);
        rvListLine.setLayoutManager(new LinearLayoutManager(mContext));
        rvListLine.setAdapter(adapter);
    }

    @Override
    protected void setClick() {

    }
}
