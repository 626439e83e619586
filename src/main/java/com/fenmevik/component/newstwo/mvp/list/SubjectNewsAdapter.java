/*
 * Shows each block as one card in the shared card layout: the block's name over an image taken
 * from its first item. The layout is fixed in the constructor, so every row uses it whatever its
 * view type.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Carousel cards, one per block: the block's name over its first item's image.
 */
public class SubjectNewsAdapter extends BaseRecyclerAdapter<NewsListEntity.BlockBean> {

    public SubjectNewsAdapter(List<NewsListEntity.BlockBean> data) {
        super(data, R.layout.newstwo_item_news_card);
    }

    @Override
    public BaseViewHolder<NewsListEntity.BlockBean> createHolder(View itemView, int viewType, int position) {
        return new CardHolder(itemView);
    }

    static class CardHolder extends BaseViewHolder<NewsListEntity.BlockBean> {
        @BindView(R2.id.tv_title) TextView tvTitle;
        @BindView(R2.id.iv_thumb) ImageView ivThumb;

        CardHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(NewsListEntity.BlockBean data, int position) {
            tvTitle.setText(data.getName());
            // An absent or empty item list gives no thumb. getFirst reads the head of the
            // LinkedList, so only the first item's thumb is ever shown.
            String thumb = data.getItems() == null || data.getItems().isEmpty() ? null : data.getItems().getFirst().getThumb();
            // A blank or missing thumb shows the placeholder. For example, a block whose first
            // item has thumb "" gets square_loading rather than a network load.
            if (thumb == null || thumb.isEmpty()) {
                ivThumb.setImageResource(R.drawable.square_loading);
            } else {
                EasyGlide.loadImage(itemView.getContext(), thumb, ivThumb);
            }
        }
    }
}
