/*
 * Positions below data.size() are comment rows inflated from layoutId and filled by view id. One
 * extra position at the end, present only while a footer is set, shows that footer view. The view
 * type comes from the position alone: 0 for comments, 1 for the footer. setNewData swaps the list
 * reference, addData appends into the list currently held, and each change redraws everything with
 * notifyDataSetChanged.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;

import java.util.Collection;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/** Comment rows and, below them, the footer views (the load-more button). Paging is by the footer only. */
public class DouCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The layout must contain tv_chat_name, tv_chat_content, tv_chat_time and iv_chat_avatar,
     * which onBindViewHolder casts and fills.
     */
    private final int layoutId;
    private List<CommentEntity> data;
    /**
     * Holds at most one footer: addFooterView replaces the previous one, and removeAllFooterView
     * drops the extra position.
     */
    private View footer;

    public DouCommentAdapter(int layoutId, List<CommentEntity> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public void addFooterView(View view) {
        footer = view;
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        footer = null;
        notifyDataSetChanged();
    }

    public void setNewData(List<CommentEntity> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void addData(Collection<CommentEntity> list) {
        // Appends into the held list, so the list given to the constructor or to setNewData must
        // be mutable, and its owner sees the new items too.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyLoadMoreToLoading() {
    }

    public void loadMoreComplete() {
    }

    public void loadMoreEnd() {
    }

    public void loadMoreFail() {
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments and a footer, positions 0 to 2 are type 0 and position 3 is type 1.
        return position < data.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is the same view instance every time; only comment rows are inflated.
        View v = viewType == 1 ? footer : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // A view can have only one parent, so detaching it first keeps the RecyclerView from
        // throwing IllegalStateException when the footer is still attached elsewhere. Inflated
        // rows have no parent because attachToRoot is false.
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        // Replaces the footer's layout params with RecyclerView ones spanning the full width at
        // content height.
        if (viewType == 1) v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position has nothing to bind.
        if (position >= data.size()) return;
        CommentEntity c = data.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_chat_name)).setText(c.getNickname());
        ((TextView) v.findViewById(R.id.tv_chat_content)).setText(c.getContent());
        ((TextView) v.findViewById(R.id.tv_chat_time)).setText(c.getCreated_at());
        EasyGlide.loadImage(v.getContext(), c.getAvatar(), (ImageView) v.findViewById(R.id.iv_chat_avatar));
    }

    @Override
    public int getItemCount() {
        // 3 comments plus a footer give 4 items; without a footer, 3.
        return data.size() + (footer == null ? 0 : 1);
    }
}
