package com.fenmevik.component.commonres.base.adapter;

/**
 * Click on an item of a BaseRecyclerAdapter; position is the item's index in the adapter's list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
