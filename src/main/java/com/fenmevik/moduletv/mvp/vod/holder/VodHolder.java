/*
 * Binds one on-demand row. ButterKnife injects the views from the row layout, and setData writes
 * the title and hands the cover URL to EasyGlide to load into the image view.
 */
package com.fenmevik.moduletv.mvp.vod.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.moduletv.R2;
import com.fenmevik.moduletv.mvp.vod.entity.VodEntity;

import me.bzcoder.easyglide.EasyGlide;

public class VodHolder extends BaseViewHolder<VodEntity> {
    @BindView(R2.id.vod_cover)
    ImageView cover;
    @BindView(R2.id.vod_title)
    TextView title;

    public VodHolder(View view) {
        super(view);
    }

    @Override
    public void setData(VodEntity data, int position) {
        title.setText(data.getTitle());
        EasyGlide.loadImage(cover.getContext(), data.getCover(), cover);
    }
}
