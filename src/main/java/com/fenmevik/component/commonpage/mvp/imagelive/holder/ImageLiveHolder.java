/*
 * Binds one live entry to a normal row. The formatted creation time is split into two text views,
 * the content is shown, and either the single thumb image or a video player is displayed. A small
 * circle marks the final row, judged against the row count given at construction.
 */
package com.fenmevik.component.commonpage.mvp.imagelive.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;

import me.bzcoder.easyglide.EasyGlide;

public class ImageLiveHolder extends BaseViewHolder<LiveRoomDetailEntity.NewslistBean> {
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

    /**
     * Row count fixed in the constructor; with 5 rows only position 4 shows the circle.
     */
    int mDataSize;

    public ImageLiveHolder(View view, int dataSize) {
        super(view);
        this.mDataSize = dataSize;
    }


    @Override
    public void setData(LiveRoomDetailEntity.NewslistBean data, int position) {
        // The formatted date is split on spaces: the first piece goes after " | " in the info view
        // and the second into the name view, so the formatted string needs at least one space or
        // split[1] throws.
        String s = String.format("%s", DateFormatUtils.formatDateDot(data.getCreated_at()));
        String[] split = s.split(" ");
        imageLiveInfo.setText(" | " + split[0]);
        imageLiveName.setText(split[1]);
        imageLiveContent.setText((data.getContent()));

        if (data.getThumb() !=null&&!TextUtils.isEmpty(data.getThumb())) {
            EasyGlide.loadImage(imageLiveImage.getContext(), data.getThumb(), imageLiveImage);
            imageLiveImage.setVisibility(View.VISIBLE);
        }else {
            imageLiveImage.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE still reserves the circle's space in the layout on every
        // other row.
        smallCircle.setVisibility(position == mDataSize - 1 ? View.VISIBLE : View.INVISIBLE);
        // This check runs after the thumb check. Without video the image shows only when there is
        // a thumb; with video the image is hidden.
        if (data.getVideo_info() == null) {
            videoPlayer.setVisibility(View.GONE);
            imageLiveImage.setVisibility(TextUtils.isEmpty(data.getThumb()) ? View.GONE : View.VISIBLE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            imageLiveImage.setVisibility(View.GONE);
            String videoCdn = data.getVideo_cdn();
            // The CDN prefix and the video path are joined with no separator added, so any slash
            // must come from one of them; the cover thumb then loads into the player's own
            // thumbnail view.
            String url = videoCdn + data.getVideo_info().getPath();
            videoPlayer.setUp(url, 0);
            EasyGlide.loadImage(videoPlayer.thumbImageView.getContext(), data.getVideo_info().getVideo_thumb(), videoPlayer.thumbImageView);
        }
    }

    public ImageView getImageLiveImage() {
        return imageLiveImage;
    }

}
