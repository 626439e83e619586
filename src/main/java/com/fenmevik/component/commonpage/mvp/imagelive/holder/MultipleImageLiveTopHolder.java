/*
 * Binds an entry into the multi-image top layout, combining the top row's two-colored viewer count
 * with the multi-image row's horizontal thumbnail strip and full-screen preview. The viewer count
 * comes from the constructor, while date, content, video and thumbs come from the bound entry.
 * Video binding runs before the strip is built. Each bind creates a new strip adapter, so recycled
 * rows show only the current entry's thumbs. Unlike the other entry rows, it leaves the small
 * circle untouched.
 */
package com.fenmevik.component.commonpage.mvp.imagelive.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonres.base.adapter.OnItemClickListener;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class MultipleImageLiveTopHolder extends BaseViewHolder<LiveRoomDetailEntity.NewslistBean> {
    @BindView(R2.id.image_live_content)
    TextView imageLiveContent;
    @BindView(R2.id.image_live_name)
    TextView imageLiveName;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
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
     * Viewer count placed before the watching label; a null value prints as the text null.
     */
    String viewCount;
    long createAt;

    public MultipleImageLiveTopHolder(View view, String viewCount, long createAt) {
        super(view);
        this.viewCount = viewCount;
        this.createAt = createAt;

        // Set once here, horizontal and not reversed; each bind only replaces the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }


    @Override
    public void setData(LiveRoomDetailEntity.NewslistBean data, int position) {
        // XXX人 正在观看
        String str = viewCount + "人 正在观看";
        // The split point is five characters from the end of a six-character suffix, so the count
        // plus its first suffix character take the primary color and the rest is gray. For "5" the
        // length is 7, so primary covers 0 to 2 ("5人") and gray covers 2 to 7.
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(),R.color.common_colorPrimary)),
                0,
                str.length() - 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#6e6e6e")),
                str.length()-5,
                str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(spanStr);

        // Split on spaces as in the other rows; split[1] needs the formatted date to contain a
        // space.
        String s = String.format("%s", DateFormatUtils.formatDateDot(data.getCreated_at()));
        String[] split = s.split(" ");

        imageLiveInfo.setText(" | " + split[0]);
        imageLiveName.setText(split[1]);
        imageLiveContent.setText((data.getContent()));
        if (data.getVideo_info() == null) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            String videoCdn = data.getVideo_cdn();
            // The player URL is the CDN prefix joined directly to the path, and the cover loads
            // into the player's own thumbnail view.
            String url = videoCdn + data.getVideo_info().getPath();
            videoPlayer.setUp(url, 0);
            EasyGlide.loadImage(videoPlayer.thumbImageView.getContext(), data.getVideo_info().getVideo_thumb(), videoPlayer.thumbImageView);
        }
        // getThumbs() is used directly as the adapter data; createHolder ignores viewType and
        // position, so every thumb gets a MultipleImageLiveItemHolder.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(data.getThumbs(), com.fenmevik.component.commonpage.R.layout.commonpage_item_multiple_image_live_item) {

            @Override
            public BaseViewHolder createHolder(View itemView, int viewType, int position) {
                return new MultipleImageLiveItemHolder(itemView);
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click position is an index into this entry's captured thumbs list, so the preview
        // opens on the tapped image.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                showPreviewPhoto(recyclerView.getContext(), pos, data.getThumbs());
            }
        });


    }

    /**
     * 浏览大图
     *
     * @param pos  选中的位置
     * @param list 全部图片url
     */
    private void showPreviewPhoto(Context mContext, int pos, List<String> list) {
        // The preview starts at pos within the full list, which must therefore be a valid index;
        // start() runs only after all options are set.
        ImagePreview.getInstance()
                // 上下文
                .setContext(mContext)

                // 设置从第几张开始看（索引从0开始）
                .setIndex(pos)

                // 图片的路径：网络地址/本地路径
                .setImageList(list)

                // 设置下载预览图片的保存文件夹名
                .setFolderName("BigImageView/Download")

                // 控制图片点击预览放大（zoomIn）及缩小（zoomOut）动画的持续时间（300毫秒）
                .setZoomTransitionDuration(300)

                // 启用单击图片关闭预览功能
                .setEnableClickClose(true)

                // 启用下拉图片关闭预览功能
                .setEnableDragClose(true)

                // 不显示关闭按钮
                .setShowCloseButton(false)

                // 显示下载按钮
                .setShowDownButton(true)

                // 显示指示器
                .setShowIndicator(true)

                // 设置加载失败图资源
                .setErrorPlaceHolder(com.fenmevik.component.commonpage.R.drawable.load_failed)

                // 设置加载中显示的进度布局
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void progress(View progressBar, int progress) {
                        // Looks up the bar and text inside the progress layout on every update, so
                        // progress 75 shows as "75%"; finish does nothing, leaving both views as
                        // they are.
                        ProgressBar bar = progressBar.findViewById(com.fenmevik.component.commonpage.R.id.sh_progress_view);
                        TextView progressText = progressBar.findViewById(com.fenmevik.component.commonpage.R.id.sh_progress_text);
                        bar.setProgress(progress);
                        progressText.setText(progress + "%");
                    }

                    @Override
                    public void finish(View progressBar) {

                    }

                }).start();
    }

}
