/*
 * Lists a driving route's Items entries, one row each, showing the text returned by getStrguide.
 */
package com.almelio.quanjdh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelio.quanjdh.R;
import com.almelio.quanjdh.model.drive.Items;

import java.util.List;

public class ItemsAdapter extends BaseQuickAdapter<Items, BaseViewHolder> {

    public ItemsAdapter(List<Items> data) {
        super(R.layout.item_drive_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Items item) {
        // The text is bound exactly as returned, with no formatting, into the row's single text
        // view.
        baseViewHolder.setText(R.id.tv_line, item.getStrguide());
    }
}
