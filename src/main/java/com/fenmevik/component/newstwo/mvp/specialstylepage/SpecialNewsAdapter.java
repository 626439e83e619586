/*
 * Shows one block's items in a RecyclerView and turns a tap into navigation. A BLOCK118 block
 * opens the tapped item's PDF reader, and any other block opens the short-video pager. The block's
 * id, type and page come from setSource, which has to run before rows are laid out or tapped,
 * because both the layout choice and the click branch read type. For videos the whole loaded list
 * is converted, so the pager can move from the tapped item across every loaded item.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.fenmevik.component.newstwo.mvp.subject.SubjectOneAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BLOCK118：杂志封面，点击打开其 PDF；其余（BLOCK97 短视频）：点击从该条打开短视频翻页
 */
public class SpecialNewsAdapter extends BaseRecyclerAdapter<ItemsBean> {
    private String id;
    private String type;
    /**
     * Forwarded with id and type to the short-video pager; the adapter itself never reads it.
     */
    private int page;

    public SpecialNewsAdapter(List<ItemsBean> data) {
        super(data);
        // Registered once here, so every tap goes through open with the adapter position.
        setOnItemClickListener(this::open);
    }

    public void setSource(String id, String type, int page) {
        this.id = id;
        this.type = type;
        this.page = page;
    }

    /**
     * Type alone picks the magazine or video behaviour; a null type, before setSource runs, counts
     * as not a magazine.
     */
    private boolean isMagazine() {
        return "BLOCK118".equals(type);
    }

    @Override
    public int getLayoutId(int viewType) {
        return isMagazine() ? R.layout.newstwo_item_readmag : R.layout.newstwo_item_short_video;
    }

    @Override
    public BaseViewHolder<ItemsBean> createHolder(View itemView, int viewType, int position) {
        // Both layouts are bound by the subject list's holder, so each layout must contain the
        // title and thumbnail views that the holder binds.
        return new SubjectOneAdapter.ItemHolder(itemView);
    }

    private void open(int position) {
        ItemsBean item = getItem(position);
        if (isMagazine()) {
            ARouter.getInstance().build(RouterHub.NEWS_READMAG_PDF_ACTIVITY)
                    .withString("redirectUrl", item.getUrl()).withString("title", item.getTitle()).navigation();
            return;
        }
        // A new list is built on each tap from the current mData, so items added by later pages
        // are included.
        ArrayList<DouShortVideoBean> videos = new ArrayList<>();
        for (ItemsBean i : mData) {
            DouShortVideoBean bean = new DouShortVideoBean();
            bean.setId(i.getId());
            bean.setTitle(i.getTitle());
            bean.setThumb(i.getThumb());
            // Uses video_url when present and falls back to the item's url otherwise.
            bean.setUrl(i.getVideo_url() != null ? i.getVideo_url() : i.getUrl());
            videos.add(bean);
        }
        // videos mirrors mData one-to-one, so position still points at the tapped item inside the
        // list handed to the pager.
        ARouter.getInstance().build(RouterHub.COMMON_PAGE_DOU_SHORT_VIDEO_DETAIL_ACTIVITY)
                .withSerializable("dataSelected", videos).withInt("position", position)
                .withInt("page", page).withString("type", type).withString("id", id).navigation();
    }
}
