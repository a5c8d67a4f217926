/*
 * Shows settings entries as icon-and-title rows, reusing the HomeData holder from the home list.
 * initData appends three fixed entries: user agreement, privacy policy and about us.
 */
package com.almelio.quanjdh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.data.HomeData;

import java.util.List;

public class SetAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {

    public SetAdapter(List<HomeData> data) {
        super(R.layout.item_set_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeData item) {
        baseViewHolder.setImageResource(R.id.img_set_icon,item.getIconId());
        baseViewHolder.setText(R.id.tv_title,item.getTitle());
    }

    /**
     * Only appends, without notifying the adapter, so entries added after the list is on screen
     * need a refresh to appear. Calling it twice duplicates them.
     */
    public void initData(){
        getData().add(new HomeData(R.mipmap.icon_set_1_bg,"用户协议"));
        getData().add(new HomeData(R.mipmap.icon_set_2_bg,"隐私政策"));
        getData().add(new HomeData(R.mipmap.icon_set_3_bg,"关于我们"));
    }

}
