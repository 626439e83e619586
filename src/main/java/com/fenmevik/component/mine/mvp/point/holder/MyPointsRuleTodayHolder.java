/*
 * Shows one point rule in the same mine_item_row layout as the history rows, reusing the time slot
 * for what the user earned from the rule today.
 */
package com.fenmevik.component.mine.mvp.point.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.mvp.point.entity.UserTodayPointBean;

public class MyPointsRuleTodayHolder extends BaseViewHolder<UserTodayPointBean> {
    @BindView(R2.id.item_title)
    TextView tvName;
    @BindView(R2.id.item_point)
    TextView tvPoint;
    @BindView(R2.id.item_time)
    TextView tvToday;

    public MyPointsRuleTodayHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_row, parent, false));
    }

    @Override
    public void setData(UserTodayPointBean data, int position) {
        tvName.setText(data.getName());
        // The "+" is added whatever the value, so the rule's points always read as a gain,
        // followed by the points unit.
        tvPoint.setText("+" + data.getPoint() + "积分");
        // The item_time view holds today's earned points from this rule; for example, today = 6
        // shows the prefix text, then 6, then the unit.
        tvToday.setText("今日已得" + data.getToday() + "积分");
    }
}
