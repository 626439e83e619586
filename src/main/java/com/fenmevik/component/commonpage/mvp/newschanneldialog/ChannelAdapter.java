/*
 * Renders the channel dialog as one flat list in which each Channel's item type chooses its row:
 * header rows for 1 and 2, channel rows for 3 and 4. Taps, long presses and handle touches become
 * listener calls. The adapter itself only flips an item's type and leaves moving entries within
 * the shared list to the listener. Handle touches start drags on the ItemTouchHelper passed in.
 */
package com.fenmevik.component.commonpage.mvp.newschanneldialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonservice.newschanneldialog.Channel;

import java.util.List;

/**
 * Headers (types 1, 2) and channels (3 mine, 4 more). Out of edit mode a tap on mine finishes with
 * it; in edit mode a tap moves a channel to the other group and mine show a drag handle.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    private final Context mContext;
    /**
     * This is the caller's list, held by reference. getData returns the same object, so both sides
     * see moves and type changes.
     */
    private final List<Channel> mData;
    private final ItemTouchHelper mItemTouchHelper;
    private OnChannelListener mListener;
    private boolean mEditMode;

    public ChannelAdapter(Context context, List<Channel> data, ItemTouchHelper helper) {
        mContext = context;
        mData = data;
        mItemTouchHelper = helper;
    }

    public void setOnChannelListener(OnChannelListener listener) {
        mListener = listener;
    }

    public List<Channel> getData() {
        return mData;
    }

    public void startEditMode(boolean editMode) {
        mEditMode = editMode;
        // A full rebind is needed because every channel row's handle visibility depends on the
        // mode.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is the view type, so a Channel's type decides both the row layout and
        // how taps on it behave.
        return mData.get(position).getItemtype();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean title = viewType == 1 || viewType == 2;
        View view = LayoutInflater.from(mContext).inflate(title ? R.layout.commonpage_item_channel_title
                : R.layout.commonpage_item_channel, parent, false);
        Holder holder = new Holder(view);
        // Header rows get no listeners, so they can't be tapped, long-pressed or dragged.
        if (title) return holder;
        view.setOnClickListener(v -> onClick(holder));
        // The listeners read holder state at event time instead of a captured position, because a
        // holder is reused for other rows. A long press enters edit mode only from outside it,
        // only on a type 3 row and only with a listener set; returning true consumes the press.
        view.setOnLongClickListener(v -> {
            if (mEditMode || holder.getItemViewType() != 3 || mListener == null) return false;
            startEditMode(true);
            mListener.updateEditStatus(true);
            return true;
        });
        holder.handle.setOnTouchListener((v, event) -> {
            // Drags start on touch-down of the handle. Returning false lets the view keep handling
            // the event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) mItemTouchHelper.startDrag(holder);
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(mData.get(position).getChannelName());
        if (holder.handle != null) {
            // Rows whose layout lacks the handle view have a null handle. Otherwise the handle
            // shows only for type 3 rows in edit mode.
            holder.handle.setVisibility(mEditMode && holder.getItemViewType() == 3 ? View.VISIBLE : View.GONE);
        }
    }

    private void onClick(Holder holder) {
        int position = holder.getAdapterPosition();
        // NO_POSITION (-1) arrives when the row is being removed or a layout is pending; such taps
        // are ignored.
        if (position < 0 || mListener == null) return;
        Channel channel = mData.get(position);
        // Out of edit mode only type 3 rows react; a tap on a type 4 row does nothing.
        if (channel.getItemtype() == 3 && !mEditMode) {
            mListener.onFinish(channel.getChannelId());
        } else if (mEditMode) {
            int other = 0;
            while (mData.get(other).getItemtype() != 2) other++;
            boolean toMine = channel.getItemtype() == 4;
            channel.setItemtype(toMine ? 3 : 4);
            if (toMine) {
                mListener.onMoveToMyChannel(position, other);
            } else {
                mListener.onMoveToOtherChannel(position, other);
            }
            // Rebinds the row at the header's former index after the listener has acted;
            // refreshing the moved row itself is left to the listener.
            notifyItemChanged(other);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        View handle;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_channel_name);
            handle = itemView.findViewById(R.id.iv_channel_drag);
        }
    }
}
