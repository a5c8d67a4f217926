/*
 * Shows home-screen entries as an icon resource and a title from HomeData. initData appends four
 * fixed entries for driving, cycling, walking and public transit.
 */
package com.almelio.quanjdh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.data.HomeData;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {

    public HomeAdapter(List<HomeData> data) {
        super(R.layout.item_home_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeData item) {
        baseViewHolder.setImageResource(R.id.img_icon,item.getIconId());
        baseViewHolder.setText(R.id.tv_title,item.getTitle());
    }

    /**
     * Appends to the existing data rather than replacing it, so a second call lists every entry
     * twice. notifyDataSetChanged then redraws the whole list.
     */
    public void initData(){
        getData().add(new HomeData(R.mipmap.icon_home_1_bg,"驾车"));
        getData().add(new HomeData(R.mipmap.icon_home_2_bg,"骑行"));
        getData().add(new HomeData(R.mipmap.icon_home_3_bg,"步行"));
        getData().add(new HomeData(R.mipmap.icon_home_4_bg,"公共交通"));
        notifyDataSetChanged();
    }
}
