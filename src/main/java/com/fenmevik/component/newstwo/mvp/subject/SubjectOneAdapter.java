/*
 * Binds subject items to a title and thumbnail and opens an item on tap. Through the
 * package-private constructor, SubjectTwoAdapter reuses all of this with another layout.
 * ItemHolder is public and static, and SpecialNewsAdapter also binds its rows with it. open is
 * static, so an item can be routed without an adapter.
 */
package com.fenmevik.component.newstwo.mvp.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 专题一排一个；点击：type "2" 在网页打开链接，其余打开新闻详情
 */
public class SubjectOneAdapter extends BaseRecyclerAdapter<ItemsBean> {

    public SubjectOneAdapter(List<ItemsBean> data) {
        this(data, R.layout.newstwo_item_subject_one);
    }

    SubjectOneAdapter(List<ItemsBean> data, int layoutId) {
        super(data, layoutId);
        // getItem resolves the position when the tap happens, so the item matches the list at that
        // moment.
        setOnItemClickListener(position -> open(getItem(position)));
    }

    @Override
    public BaseViewHolder<ItemsBean> createHolder(View itemView, int viewType, int position) {
        return new ItemHolder(itemView);
    }

    /**
     * Only the exact string "2" goes to the web view. Any other type, null included, opens the
     * news detail by id.
     */
    public static void open(ItemsBean item) {
        if ("2".equals(item.getType())) {
            ARouter.getInstance().build(RouterHub.COMMON_PAGE_WEBVIEW_ACTIVITY).withString("url", item.getUrl())
                    .withString("title", item.getTitle()).withString("content", item.getTitle()).navigation();
        } else {
            ARouter.getInstance().build(RouterHub.COMMON_PAGE_NEWS_DETAIL_ACTIVITY).withString("id", item.getId()).navigation();
        }
    }

    public static class ItemHolder extends BaseViewHolder<ItemsBean> {
        /**
         * Any layout given to this holder must contain tv_title and iv_thumb.
         */
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.iv_thumb)
        ImageView ivThumb;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(ItemsBean data, int position) {
            tvTitle.setText(data.getTitle());
            // A null or empty thumbnail skips loading and leaves the image view untouched.
            if (data.getThumb() != null && !data.getThumb().isEmpty()) {
                EasyGlide.loadImage(itemView.getContext(), data.getThumb(), ivThumb);
            }
        }
    }
}
