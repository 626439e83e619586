/*
 * Chooses a row kind per position from the entry itself: view type 1 for a null entry and 0 for a
 * comment. getLayoutId and createHolder map those same two codes to a layout and to a holder, so
 * the three methods must stay in step when a kind is added or renumbered.
 */
package com.fenmevik.component.commonpage.mvp.comment.list;

import android.view.View;
import android.widget.TextView;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;

import java.util.List;

import butterknife.BindView;

/** Comments; a null entry is drawn as the "load more" row. */
public class CommentAdapter extends BaseRecyclerAdapter<CommentEntity> {
    public CommentAdapter(List<CommentEntity> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // 1 and 0 are the codes that getLayoutId and createHolder test for.
        return getItem(position) == null ? 1 : 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.commonpage_item_load_more : R.layout.commonpage_item_comment;
    }

    @Override
    public BaseViewHolder<CommentEntity> createHolder(View itemView, int viewType, int position) {
        return viewType == 1 ? new LoadMoreHolder(itemView) : new CommentHolder(itemView);
    }

    static class CommentHolder extends BaseViewHolder<CommentEntity> {
        @BindView(R2.id.comment_name)
        TextView name;
        @BindView(R2.id.comment_content)
        TextView content;
        @BindView(R2.id.comment_time)
        TextView time;

        CommentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(CommentEntity data, int position) {
            // Reads data without a null check, so it relies on null entries being routed to
            // LoadMoreHolder through view type 1.
            name.setText(data.getNickname());
            content.setText(data.getContent());
            time.setText(data.getCreated_at());
        }
    }

    static class LoadMoreHolder extends BaseViewHolder<CommentEntity> {
        LoadMoreHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(CommentEntity data, int position) {
        }
    }
}
