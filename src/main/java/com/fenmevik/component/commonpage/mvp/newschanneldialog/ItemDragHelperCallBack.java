/*
 * Limits ItemTouchHelper to dragging type 3 rows among themselves and forwards each accepted step
 * to the listener, which does the actual move.
 */
package com.fenmevik.component.commonpage.mvp.newschanneldialog;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drags only "我的栏目" items (type 3), and only onto one another; drags start from the adapter's handle.
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {
    private final OnChannelListener mListener;

    public ItemDragHelperCallBack(OnChannelListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0 for every row, so onSwiped is never reached; rows of any other type
        // get no drag flags either.
        return viewHolder.getItemViewType() == 3 ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rejects a target of another type, such as a header or a type 4 row, so a dragged row
        // can't leave its group.
        if (source.getItemViewType() != target.getItemViewType()) return false;
        mListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only from startDrag calls, never from a long press.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
