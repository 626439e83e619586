/*
 * Shows one MineItem in the shared mine_item_row layout. The title goes in the title slot, the
 * content in the slot the point rows use for points, and the creation time in the time slot.
 */
package com.fenmevik.component.mine.mvp.simple;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.mvp.simple.MineItem;

public class MineItemHolder extends BaseViewHolder<MineItem> {
    @BindView(R2.id.item_title)
    TextView tvName;
    @BindView(R2.id.item_point)
    TextView tvPoint;
    @BindView(R2.id.item_time)
    TextView tvTime;

    public MineItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_row, parent, false));
    }

    @Override
    public void setData(MineItem data, int position) {
        tvName.setText(data.getTitle());
        tvPoint.setText(data.getContent());
        tvTime.setText(data.getCreated_at());
    }
}
