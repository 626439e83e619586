/*
 * Binds a live entry that has several thumbs. Date and content go to text views, and a horizontal
 * nested list shows one thumbnail per URL. Tapping a thumbnail opens a full-screen preview at that
 * index, and a video player appears when the entry carries video info. Each bind builds a fresh
 * adapter over the entry's thumbs, so a recycled row never keeps the previous entry's images, and
 * the small circle marks the final row using the count given at construction.
 */
package com.fenmevik.component.commonpage.mvp.imagelive.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class MultipleImageLiveHolder extends BaseViewHolder<LiveRoomDetailEntity.NewslistBean> {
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

    /**
     * Row count from the constructor; the position equal to it minus one is the final row.
     */
    int mDataSize;

    public MultipleImageLiveHolder(View view, int dataSize) {
        super(view);
        this.mDataSize = dataSize;
        // The layout manager is set once here, horizontal and not reversed, so each bind only
        // swaps the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }


    @Override
    public void setData(LiveRoomDetailEntity.NewslistBean data, int position) {
        // getThumbs() must not be null here because size() is called on it; the module's layout
        // callback picks the multiple-image layouts only for more than one thumb.
        Log.v("---lzq", data.getThumbs() + "***" + data.getThumbs().size());
        String s = String.format("%s", DateFormatUtils.formatDateDot(data.getCreated_at()));
        String[] split = s.split(" ");
        imageLiveInfo.setText(" | " + split[0]);
        imageLiveName.setText(split[1]);
        imageLiveContent.setText((data.getContent()));
        // createHolder ignores viewType and position, so every thumb uses the same item holder and
        // item layout.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(data.getThumbs(), R.layout.commonpage_item_multiple_image_live_item) {

            @Override
            public BaseViewHolder createHolder(View itemView, int viewType, int position) {
                return new MultipleImageLiveItemHolder(itemView);
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click position indexes into this entry's thumbs, which the listener captures, so the
        // preview opens on the tapped image.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                showPreviewPhoto(recyclerView.getContext(), pos, data.getThumbs());
            }
        });
        smallCircle.setVisibility(position == mDataSize - 1 ? View.VISIBLE : View.INVISIBLE);
        // Unlike the single-image row there is no image to hide, so the thumbnail strip stays
        // visible alongside any video.
        if (data.getVideo_info() == null) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            String videoCdn = data.getVideo_cdn();
            String url = videoCdn + data.getVideo_info().getPath();
            videoPlayer.setUp(url, 0);
            EasyGlide.loadImage(videoPlayer.thumbImageView.getContext(), data.getVideo_info().getVideo_thumb(), videoPlayer.thumbImageView);
        }


    }

    /**
     * 浏览大图
     *
     * @param pos  选中的位置
     * @param list 全部图片url
     */
    private void showPreviewPhoto(Context mContext, int pos, List<String> list) {
        // The full thumb list is handed over as is, with pos as the start index, so pos must be a
        // valid index into it; start() is called last, after every setting has been applied.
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
                .setErrorPlaceHolder(R.drawable.load_failed)

                // 设置加载中显示的进度布局
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void progress(View progressBar, int progress) {
                        // Both views are looked up inside the progress layout on each update, so
                        // progress 42 shows as "42%"; finish leaves them unchanged.
                        ProgressBar bar = progressBar.findViewById(R.id.sh_progress_view);
                        TextView progressText = progressBar.findViewById(R.id.sh_progress_text);
                        bar.setProgress(progress);
                        progressText.setText(progress + "%");
                    }

                    @Override
                    public void finish(View progressBar) {

                    }

                }).start();
    }

}
