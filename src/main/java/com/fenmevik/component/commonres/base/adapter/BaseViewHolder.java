package com.fenmevik.component.commonres.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder of one item of type T. The subclass's @BindView fields are bound in this constructor,
 * so they can be used right after super(view).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows data, the item at position in the adapter's list.
     */
    public abstract void setData(T data, int position);
}
