/*
 * Lists location search results, one row per Pois with its name and address. SearchActivity2
 * builds a new one for every accepted search response.
 */
package com.almelio.quanjdh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.model.serach.Pois;

import java.util.List;

public class PoisAdapter extends BaseQuickAdapter<Pois, BaseViewHolder> {

    public PoisAdapter(List<Pois> data) {
        super(R.layout.item_pois_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Pois item) {
        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_address, item.getAddress());
    }
}
