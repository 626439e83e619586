/*
 * Renders each Tip in the fact_item_tip row layout. It passes the list and the layout to the base
 * adapter and creates a TipHolder for every row, and that holder fills the row from one Tip.
 */
package com.fenmevik.component.fact.mvp.FactList;

import android.view.View;

import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.fenmevik.component.fact.mvp.FactList.holder.TipHolder;

import java.util.List;

/** Fact rows over the given list (the list and my facts). */
public class TipAdapter extends BaseRecyclerAdapter<Tip> {
    public TipAdapter(List<Tip> data) {
        super(data, R.layout.fact_item_tip);
    }

    @Override
    public BaseViewHolder<Tip> createHolder(View itemView, int viewType, int position) {
        return new TipHolder(itemView);
    }
}
