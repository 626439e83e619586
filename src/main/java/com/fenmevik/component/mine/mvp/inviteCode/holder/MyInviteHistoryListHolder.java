/*
 * Row holder for the invitee list: it inflates the mine_item_row layout and shows an invitee's
 * nickname and sign-up time, with a fixed status text in the point column. Its public (ViewGroup)
 * constructor is the one that CommonAdapter's reflective row creation calls.
 */
package com.fenmevik.component.mine.mvp.inviteCode.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.mvp.inviteCode.entity.Invitee;

public class MyInviteHistoryListHolder extends BaseViewHolder<Invitee> {
    @BindView(R2.id.item_title)
    TextView tvName;
    @BindView(R2.id.item_point)
    TextView tvPoint;
    @BindView(R2.id.item_time)
    TextView tvTime;

    public MyInviteHistoryListHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_row, parent, false));
    }

    @Override
    public void setData(Invitee data, int position) {
        tvName.setText(data.getNickname());
        // The point column shows a fixed status text instead of a number for every invitee.
        tvPoint.setText("已注册");
        tvTime.setText(data.getCreated_at());
    }
}
