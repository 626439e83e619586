/*
 * Binds one thumbnail URL in the multi-image strip, loading it with EasyGlide or hiding the view
 * when the URL is null or empty.
 */
package com.fenmevik.component.commonpage.mvp.imagelive.holder;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;

import me.bzcoder.easyglide.EasyGlide;

public class MultipleImageLiveItemHolder  extends BaseViewHolder<String> {

    @BindView(R2.id.thumbnail)
    AppCompatImageView thumbnail;
    public MultipleImageLiveItemHolder(View view) {
        super(view);
    }

    @Override
    public void setData(String data, int position) {
        // VISIBLE is set again on the other branch because a recycled holder may have been hidden
        // for an earlier empty URL.
        if(TextUtils.isEmpty(data)){
            thumbnail.setVisibility(View.GONE);
        }else {
            thumbnail.setVisibility(View.VISIBLE);
            EasyGlide.loadImage(thumbnail.getContext(),data,thumbnail);
        }
    }
}
