/*
 * Binds an entry into the top layout: a two-colored viewer-count line comes first, followed by the
 * same date, content and image-or-video binding as the normal row. The count and creation time
 * come from the constructor, not from the bound entry, while everything else is read from the
 * entry on each bind.
 */
package com.fenmevik.component.commonpage.mvp.imagelive.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;

import me.bzcoder.easyglide.EasyGlide;

public class ImageLiveTopHolder extends BaseViewHolder<LiveRoomDetailEntity.NewslistBean> {
    @BindView(R2.id.image_live_content)
    TextView imageLiveContent;
    @BindView(R2.id.image_live_name)
    TextView imageLiveName;
    @BindView(R2.id.image_live_image)
    ImageView imageLiveImage;
    @BindView(R2.id.image_live_info)
    TextView imageLiveInfo;
    @BindView(R2.id.small_circle)
    ImageView smallCircle;
    @BindView(R2.id.video_player)
    CommonVideoView videoPlayer;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_day)
    TextView tvDay;
    /**
     * Viewer count text placed before the watching label; a null value would print as the text
     * null.
     */
    String viewCount;
    long createAt;

    public ImageLiveTopHolder(View view, String viewCount, long createAt) {
        super(view);
        this.viewCount = viewCount;
        this.createAt = createAt;

    }


    @Override
    public void setData(LiveRoomDetailEntity.NewslistBean data, int position) {
        // XXX人 正在观看
        String str = viewCount + "人 正在观看";
        // The label suffix is six characters and the split sits five from the end, so the primary
        // color covers the count plus the first suffix character and gray covers the rest. For
        // "128" the string has length 9, so primary spans 0 to 4 over "128人" and gray spans 4 to
        // 9.
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.common_colorPrimary)),
                0,
                str.length() - 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#6e6e6e")),
                str.length() - 5,
                str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(spanStr);

        // Same space split as the normal row: split[0] goes to the info view with the " | " prefix
        // and split[1] to the name view, so the formatted date must contain a space.
        String s = String.format("%s", DateFormatUtils.formatDateDot(data.getCreated_at()));
        String[] split = s.split(" ");

        imageLiveInfo.setText(" | " + split[0]);
        imageLiveName.setText(split[1]);
        imageLiveContent.setText((data.getContent()));
        // A video hides the image in the check below.
        if (data.getThumb() != null && !TextUtils.isEmpty(data.getThumb())) {
            imageLiveImage.setVisibility(View.VISIBLE);
            EasyGlide.loadImage(imageLiveImage.getContext(), data.getThumb(), imageLiveImage);
        } else {
            imageLiveImage.setVisibility(View.GONE);
        }
        // Without video the image shows only when there is a thumb; with video it is hidden.
        if (data.getVideo_info() == null) {
            videoPlayer.setVisibility(View.GONE);
            imageLiveImage.setVisibility(TextUtils.isEmpty(data.getThumb()) ? View.GONE : View.VISIBLE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            imageLiveImage.setVisibility(View.GONE);
            String videoCdn = data.getVideo_cdn();
            // The player URL is the CDN prefix joined directly to the video path, and the cover
            // thumb loads into the player's own thumbnail view.
            String url = videoCdn + data.getVideo_info().getPath();
            videoPlayer.setUp(url, 0);
            EasyGlide.loadImage(videoPlayer.thumbImageView.getContext(), data.getVideo_info().getVideo_thumb(), videoPlayer.thumbImageView);
        }
    }

    public ImageView getImageLiveImage() {
        return imageLiveImage;
    }

}
