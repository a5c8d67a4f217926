/*
 * Shows a sequence of line names, each followed by a next icon except the last one. LinesAdapter
 * lays it out horizontally inside each route row.
 */
package com.almelio.quanjdh.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelio.quanjdh.R;

import java.util.List;

public class LineNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LineNameAdapter(List<String> data) {
        super(R.layout.item_line_name_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView img_next = baseViewHolder.getView(R.id.img_next);
        baseViewHolder.setText(R.id.tv_line_name, item);
        // Visibility is set in both branches because a recycled view may still carry the previous
        // row's state, which would otherwise leak into this one.
        if (getItemPosition(item) == getData().size()-1){
            img_next.setVisibility(View.GONE);
        }else{
            img_next.setVisibility(View.VISIBLE);
        }
    }
}
