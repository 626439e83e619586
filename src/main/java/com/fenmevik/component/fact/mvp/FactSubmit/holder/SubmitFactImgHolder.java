/*
 * Shows one selected media file in the submit grid. The placeholder entry gets the add icon and a
 * hidden delete button; any other entry loads its path into the image with EasyGlide. Video
 * entries also show an overlay with their formatted duration. The delete button is public, unlike
 * the other views, so code outside the holder can reach it.
 */
package com.fenmevik.component.fact.mvp.FactSubmit.holder;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactSubmit.entity.MediaSelectorFile;

import me.bzcoder.easyglide.EasyGlide;

public class SubmitFactImgHolder extends BaseViewHolder<MediaSelectorFile> {
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.delete)
    public AppCompatImageButton delete;
    @BindView(R2.id.duration)
    TextView duration;
    @BindView(R2.id.isVideo)
    RelativeLayout isVideo;

    public SubmitFactImgHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MediaSelectorFile req, int position) {
        // "default" marks the placeholder item used to add a new file
        if(req.path.equals("default")){
            img.setImageResource( R.drawable.ico_factimg_add);
            // INVISIBLE still reserves the button's space, so the placeholder cell lays out like
            // the real entries.
            delete.setVisibility(View.INVISIBLE);
        }else{
            EasyGlide.loadImage(img.getContext(), req.path, img);
            delete.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility explicitly because holders are recycled and may still show
        // the overlay of an earlier item.
        if(!req.isVideo){
            isVideo.setVisibility(View.GONE);
        }else{
            isVideo.setVisibility(View.VISIBLE);
            duration.setText(DateUtils.videoDuration(req.duration));
        }

    }
}
