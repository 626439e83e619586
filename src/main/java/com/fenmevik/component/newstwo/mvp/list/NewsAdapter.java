/*
 * Binds a mixed list of news rows to a RecyclerView and routes taps on them. Each row's
 * getViewType picks a layout in getLayoutId. One NewsHolder class binds every layout by checking
 * the row's runtime class. open turns a row into an ARouter navigation. The Context used for row
 * taps is taken from the RecyclerView when the adapter is attached, so attaching must come before
 * any click. Block and subblock rows build a tappable title for each of their items, and those
 * child taps go through the same open method.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonres.base.adapter.ViewTypeItem;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.SubblockBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Rows of the presenter's list: items by display type, block headers and whole blocks,
 * subblocks and gov-affair rows. A tap opens the row in the page for its kind.
 */
public class NewsAdapter extends BaseRecyclerAdapter<ViewTypeItem> {
    /**
     * Set when the adapter is attached and read on each row click, not captured at construction.
     */
    private Context mContext;

    public NewsAdapter(List<ViewTypeItem> data) {
        super(data);
        // The lambda reads mContext at tap time, so it sees whatever onAttachedToRecyclerView
        // stored.
        setOnItemClickListener(position -> open(mContext, getItem(position)));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Used for row taps only; child taps in items() use the tapped view's own context instead.
        mContext = recyclerView.getContext();
    }

    @Override
    public int getLayoutId(int viewType) {
        // The view types come from the rows: an ItemsBean gives its display type number (1 when
        // unknown), a BlockBean gives 100 or 101, a SubblockBean gives 102 and a gov-affair row
        // gives 103. The card layout serves both 666 items and 103 rows. Anything unmatched,
        // including 1, falls to the normal layout.
        switch (viewType) {
            case 2: return R.layout.newstwo_item_news_big;
            case 3: return R.layout.newstwo_item_news_three;
            case 4: return R.layout.newstwo_item_news_video;
            case 14: return R.layout.newstwo_item_news_simple;
            case 666: case 103: return R.layout.newstwo_item_news_card;
            case 100: return R.layout.newstwo_item_news_header;
            case 101: case 102: return R.layout.newstwo_item_news_block;
            default: return R.layout.newstwo_item_news_normal;
        }
    }

    @Override
    public BaseViewHolder<ViewTypeItem> createHolder(View itemView, int viewType, int position) {
        // One holder class serves every layout; views absent from a layout stay null, which is why
        // setData and its helpers check them.
        return new NewsHolder(itemView);
    }

    /**
     * Item type "2": a link, in the web page; "6": a subject; other items: news detail by id.
     * A block or subblock opens its column; a gov-affair row its url.
     */
    static void open(Context context, Object row) {
        // A header block (view type 100) matches no branch, so tapping it opens nothing.
        if (row instanceof ItemsBean) {
            ItemsBean item = (ItemsBean) row;
            // Comparing from the constant keeps a null type from throwing; a null type goes to
            // news detail.
            if ("2".equals(item.getType())) {
                web(context, item.getUrl(), item.getTitle());
            } else if ("6".equals(item.getType())) {
                ARouter.getInstance().build(RouterHub.SUBJECT_NEWS_LIST_ACTIVITY)
                        .withString("id", item.getId()).withString("title", item.getTitle()).navigation(context);
            } else {
                ARouter.getInstance().build(RouterHub.COMMON_PAGE_NEWS_DETAIL_ACTIVITY)
                        .withString("id", item.getId()).navigation(context);
            }
        } else if (row instanceof GovAffairListBean.CategoryInfoBean) {
            GovAffairListBean.CategoryInfoBean bean = (GovAffairListBean.CategoryInfoBean) row;
            web(context, bean.getUrl(), bean.getName());
        } else if (row instanceof SubblockBean) {
            column(context, ((SubblockBean) row).getId(), ((SubblockBean) row).getName());
        } else if (row instanceof BlockBean && ((BlockBean) row).getViewType() == 101) {
            column(context, ((BlockBean) row).getId(), ((BlockBean) row).getName());
        }
    }

    /**
     * The title is sent as both the title and the content extras.
     */
    private static void web(Context context, String url, String title) {
        ARouter.getInstance().build(RouterHub.COMMON_PAGE_WEBVIEW_ACTIVITY)
                .withString("url", url).withString("title", title).withString("content", title).navigation(context);
    }

    private static void column(Context context, String id, String title) {
        ARouter.getInstance().build(RouterHub.NEWS_LIST_ACTIVITY)
                .withString("id", id).withString("title", title).navigation(context);
    }

    static class NewsHolder extends BaseViewHolder<ViewTypeItem> {
        @Nullable @BindView(R2.id.tv_title) TextView tvTitle;
        @Nullable @BindView(R2.id.tv_info) TextView tvInfo;
        @Nullable @BindView(R2.id.tv_head) TextView tvHead;
        @Nullable @BindView(R2.id.iv_thumb) ImageView ivThumb;
        @Nullable @BindView(R2.id.iv_thumb2) ImageView ivThumb2;
        @Nullable @BindView(R2.id.iv_thumb3) ImageView ivThumb3;
        @Nullable @BindView(R2.id.ll_items) LinearLayout llItems;
        @Nullable @BindView(R2.id.video_player) JZVideoPlayerStandard videoPlayer;

        NewsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(ViewTypeItem data, int position) {
            if (data instanceof ItemsBean) {
                ItemsBean item = (ItemsBean) data;
                tvTitle.setText(item.getTitle());
                if (tvInfo != null) tvInfo.setText(join(item.getSource(), item.getCreated_at()));
                List<String> thumbs = item.getThumbs();
                // Up to three images are taken from thumbs by position, and the first falls back
                // to thumb when thumbs is null or empty. With thumbs [a, b], ivThumb gets a,
                // ivThumb2 gets b and ivThumb3 gets the placeholder.
                image(ivThumb, thumbs != null && thumbs.size() > 0 ? thumbs.get(0) : item.getThumb());
                image(ivThumb2, thumbs != null && thumbs.size() > 1 ? thumbs.get(1) : null);
                image(ivThumb3, thumbs != null && thumbs.size() > 2 ? thumbs.get(2) : null);
                if (videoPlayer != null) {
                    // Bound only when the layout has a player, in list-window mode, with the
                    // item's thumb as the cover image.
                    videoPlayer.setUp(item.getVideo_url(), JZVideoPlayer.SCREEN_WINDOW_LIST, item.getTitle());
                    image(videoPlayer.thumbImageView, item.getThumb());
                }
            } else if (data instanceof BlockBean) {
                BlockBean block = (BlockBean) data;
                tvTitle.setText(block.getName());
                items(block.getItems());
            } else if (data instanceof SubblockBean) {
                SubblockBean sub = (SubblockBean) data;
                // hasHead is read from the row, not from the layout, and decides whether the head
                // text shows.
                tvHead.setVisibility(sub.isHasHead() ? View.VISIBLE : View.GONE);
                tvTitle.setText(sub.getName());
                items(sub.getItems());
            } else if (data instanceof GovAffairListBean.CategoryInfoBean) {
                GovAffairListBean.CategoryInfoBean bean = (GovAffairListBean.CategoryInfoBean) data;
                tvTitle.setText(bean.getName());
                // Gov-affair rows show only a name and an icon.
                image(ivThumb, bean.getIcon());
            }
        }

        /** The items of a whole-block row, each tappable. */
        private void items(List<ItemsBean> items) {
            // Layouts without the container skip this. Clearing first matters because holders are
            // reused, and a reused holder would otherwise keep the previous block's titles.
            if (llItems == null) return;
            llItems.removeAllViews();
            if (items == null) return;
            for (ItemsBean item : items) {
                TextView tv = new TextView(itemView.getContext());
                tv.setText(item.getTitle());
                // The padding is in pixels: 8 above and 8 below each title.
                tv.setPadding(0, 8, 0, 8);
                // Each title opens its own item through open, separately from the adapter's row
                // click.
                tv.setOnClickListener(v -> open(v.getContext(), item));
                llItems.addView(tv);
            }
        }

        private static String join(String a, String b) {
            // Two spaces separate the source and the time, and a null part is dropped. For
            // example, ("Daily", null) gives "Daily" and (null, null) gives "".
            return (a == null ? "" : a + "  ") + (b == null ? "" : b);
        }

        private static void image(ImageView view, String url) {
            if (view == null) return;
            // A null or empty url shows the local placeholder instead of starting a network load.
            if (url == null || url.isEmpty()) {
                view.setImageResource(R.drawable.square_loading);
            } else {
                EasyGlide.loadImage(view.getContext(), url, view);
            }
        }
    }
}
