/*
 * A caller-supplied chooser decides each row's layout, and that layout id is used directly as the
 * view type. The adapter then builds the holder that matches the layout. Room values set through
 * setRoom, and the item count at that moment, are handed to holders when they are created.
 */
package com.fenmevik.component.commonpage.mvp.imagelive;

import android.view.View;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.imagelive.holder.ImageLiveHolder;
import com.fenmevik.component.commonpage.mvp.imagelive.holder.ImageLiveTopHolder;
import com.fenmevik.component.commonpage.mvp.imagelive.holder.MultipleImageLiveHolder;
import com.fenmevik.component.commonpage.mvp.imagelive.holder.MultipleImageLiveTopHolder;
import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;

import java.util.List;

/** The live entries; each row's layout (its view type) comes from the chooser, and the layout picks the holder. */
public class ImageLiveListAdapter extends BaseRecyclerAdapter<LiveRoomDetailEntity.NewslistBean> {
    /**
     * The chooser must return one of the adapter's layout ids. The returned id serves both as the
     * row's view type and as the layout id the base adapter asks for.
     */
    public interface LayoutChooser {
        int layoutOf(LiveRoomDetailEntity.NewslistBean item, int position);
    }

    private final LayoutChooser chooser;
    private String viewCount;
    private long createAt;

    public ImageLiveListAdapter(List<LiveRoomDetailEntity.NewslistBean> data, LayoutChooser chooser) {
        super(data);
        this.chooser = chooser;
    }

    /**
     * Call this before the affected holders are created, since the values go into the top holders'
     * constructors; the presenter calls it before notifying.
     */
    public void setRoom(String viewCount, long createAt) {
        this.viewCount = viewCount;
        this.createAt = createAt;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Example: if the chooser returns R.layout.commonpage_item_image_live_top for position 0,
        // that id becomes the view type and getLayoutId hands it straight back.
        return chooser.layoutOf(getItem(position), position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType, int position) {
        // Only the two top layouts receive the room's view count and creation time; the other
        // holders receive the item count at the moment they are built. Any layout id not matched
        // here falls through to ImageLiveHolder.
        if (viewType == R.layout.commonpage_item_image_live_top) return new ImageLiveTopHolder(itemView, viewCount, createAt);
        if (viewType == R.layout.commonpage_item_multiple_image_live_top) return new MultipleImageLiveTopHolder(itemView, viewCount, createAt);
        if (viewType == R.layout.commonpage_item_multiple_image_live) return new MultipleImageLiveHolder(itemView, getItemCount());
        return new ImageLiveHolder(itemView, getItemCount());
    }
}
