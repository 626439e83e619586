package com.fenmevik.component.commonres.base.adapter;

/**
 * An item that names its own view type; BaseRecyclerAdapter returns it from getItemViewType.
 */
public interface ViewTypeItem {
    int getViewType();
}
