/*
 * Lists candidate bus routes, each row showing time, distance, and station count with start
 * station. Each row also holds a nested horizontal list of the route's line names, built by
 * LineNameAdapter for every bind.
 */
package com.almelio.quanjdh.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.model.busline.LinesData;

import java.util.List;

public class LinesAdapter extends BaseQuickAdapter<LinesData, BaseViewHolder> {

    public LinesAdapter(List<LinesData> data) {
        super(R.layout.item_lines_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LinesData item) {
        baseViewHolder.setText(R.id.tv_line_time, item.getTime());
        baseViewHolder.setText(R.id.tv_line_distance, item.getDistance());
        // A station count of 8 is shown as 8站~ followed by the start station name.
        baseViewHolder.setText(R.id.tv_location_size, item.getStationSize()+"站~"+item.getStartStationName());
        RecyclerView rvList = baseViewHolder.getView(R.id.rv_list);
        initAdapter(item.getLinesName(), rvList);

    }

    /**
     * A new adapter and layout manager are created on every bind, so a recycled row's nested list
     * is fully replaced by this row's names. HORIZONTAL with reverseLayout false lays them left to
     * right.
     */
    private void initAdapter(List<String> linesName,RecyclerView rvList){
        LineNameAdapter lineNameAdapter = new LineNameAdapter(linesName);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(lineNameAdapter);
    }


}
