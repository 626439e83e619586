/*
 * Drives the fact form. mMedia holds the picked files and backs the grid adapter, and it also
 * carries an add tile, which refreshMedia moves to the end or drops after every change. Picks come
 * from the system picker and are stored as local file paths, with content URIs copied into the
 * cache first. Submit validates the text and the agreement box and then passes the files, without
 * the tile, to the presenter. The presenter later calls showLoading, hideLoading and
 * submitSuccess.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.http.Api;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactSubmit.di.DaggerFactSubmitComponent;
import com.fenmevik.component.fact.mvp.FactSubmit.entity.MediaSelectorFile;
import com.fenmevik.component.fact.mvp.FactSubmit.holder.SubmitFactImgHolder;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/** The fact form: title, content, up to 9 pictures or one video, the agreement, the hotline. */
@Route(path = "/report/report_submit_fragment", name = "我要爆料")
public class FactSubmitFragment extends BaseFragment<FactSubmitPresenter> implements FactSubmitContract.View {
    private static final int PICK_MEDIA = 1;
    private static final int MAX_IMAGES = 9;

    @BindView(R2.id.et_fact_title)
    AppCompatEditText mFactTitle;
    @BindView(R2.id.et_fact_content)
    AppCompatEditText mFactContent;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_submit_fact)
    AppCompatTextView mSubmitFact;
    @BindView(R2.id.agreement)
    AppCompatCheckBox agreement;

    private final List<MediaSelectorFile> mMedia = new ArrayList<>();
    /**
     * This is a sentinel entry drawn as the add button. MediaSelectorFile does not override
     * equals, so the tile is matched by identity and its path never needs to be unique.
     */
    private final MediaSelectorFile mAddTile = new MediaSelectorFile("default", false, 0);
    private BaseRecyclerAdapter<MediaSelectorFile> mAdapter;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerFactSubmitComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fact_fragment_submit, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mAdapter = new BaseRecyclerAdapter<MediaSelectorFile>(mMedia, R.layout.fact_item_submit_img) {
            @Override
            public BaseViewHolder<MediaSelectorFile> createHolder(View itemView, int viewType, int position) {
                SubmitFactImgHolder holder = new SubmitFactImgHolder(itemView);
                // The position is read at click time because deletions shift the rows. NO_POSITION
                // means the row is no longer laid out, and the click is then ignored.
                holder.delete.setOnClickListener(v -> {
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION) {
                        mMedia.remove(p);
                        refreshMedia();
                    }
                });
                return holder;
            }
        };
        mAdapter.setOnItemClickListener(position -> {
            if (mMedia.get(position) == mAddTile) pickMedia();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(mAdapter);
        refreshMedia();
    }

    /** The add tile stays last while there is no video and fewer than 9 pictures. */
    private void refreshMedia() {
        mMedia.remove(mAddTile);
        List<MediaSelectorFile> files = pickedFiles();
        // With three pictures the tile sits at index three. With nine pictures or one video there
        // is no tile.
        if (files.size() < MAX_IMAGES && (files.isEmpty() || !files.get(0).isVideo)) mMedia.add(mAddTile);
        mAdapter.notifyDataSetChanged();
    }

    private List<MediaSelectorFile> pickedFiles() {
        List<MediaSelectorFile> files = new ArrayList<>(mMedia);
        files.remove(mAddTile);
        return files;
    }

    private void pickMedia() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, PICK_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_MEDIA || resultCode != Activity.RESULT_OK || data == null) return;
        ClipData clip = data.getClipData();
        // A multiple selection arrives as ClipData, while a single pick may come only as the
        // intent's data URI.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) addMedia(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            addMedia(data.getData());
        }
        // addMedia does not refresh, so new files are appended behind the tile during the loop.
        // The tile is moved to the end once, here.
        refreshMedia();
    }

    private void addMedia(Uri uri) {
        String type = getActivity().getContentResolver().getType(uri);
        String name = uri.getLastPathSegment() == null ? "media" : uri.getLastPathSegment();
        // The resolver's MIME type decides when it is known. Otherwise the lower-cased extension
        // decides, so a file named clip.MOV with no type counts as a video.
        boolean video = (type != null ? type : name.toLowerCase()).matches("video/.*|.*\\.(mp4|3gp|mov|mkv|avi)");
        List<MediaSelectorFile> files = pickedFiles();
        // A video is accepted only as the first and sole file, because once anything is picked no
        // video may join and nothing may follow one. Each rejected file shows its own toast.
        if (!files.isEmpty() && (video || files.get(0).isVideo)) {
            ToastUtils.showShort("只能上传一个视频，或最多9张图片");
            return;
        }
        // With eight pictures picked and three more chosen, the first is added and the next two
        // hit this limit.
        if (files.size() >= MAX_IMAGES) {
            ToastUtils.showShort("最多上传9张图片");
            return;
        }
        // file URIs already name a readable path. Any other URI goes through copy, which returns
        // null on failure.
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri, name);
        if (path == null) {
            ToastUtils.showShort("无法读取所选文件");
            return;
        }
        mMedia.add(new MediaSelectorFile(path, video, video ? duration(path) : 0));
    }

    /** A content URI's bytes in a cache file (the upload needs a file). */
    private String copy(Uri uri, String name) {
        // The nanoTime prefix keeps two picks with the same name from overwriting each other.
        // getName drops any directory part of the name.
        File file = new File(getActivity().getCacheDir(), System.nanoTime() + "_" + new File(name).getName());
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The duration metadata is a string of milliseconds. A missing value or a failed read
            // lands in the catch and gives zero.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // release can itself throw. That exception is swallowed so it cannot replace the
                // returned duration.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @OnClick({R2.id.tv_submit_fact, R2.id.fact_call_phoneId, R2.id.tv_agreement})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit_fact) {
            String title = mFactTitle.getText().toString().trim();
            String content = mFactContent.getText().toString().trim();
            if (title.isEmpty()) {
                ToastUtils.showShort("请输入爆料标题");
            } else if (content.isEmpty()) {
                ToastUtils.showShort("请输入爆料内容");
            } else if (!agreement.isChecked()) {
                ToastUtils.showShort("请阅读并同意《爆料须知》");
            } else {
                // The add tile is excluded, so the presenter receives only real file paths.
                mPresenter.submit(title, content, pickedFiles());
            }
        } else if (view.getId() == R.id.fact_call_phoneId) {
            // ACTION_DIAL opens the dialer with the hotline number filled in, and the user still
            // places the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.fact_hotline))));
        } else if (view.getId() == R.id.tv_agreement) {
            ARouter.getInstance().build("/common_page/common_page_webview_activity")
                    .withString("url", Api.baseUrl() + "tip/agreement")
                    .withString("title", "爆料须知")
                    .withString("content", "")
                    .navigation(getActivity());
        }
    }

    @Override
    public void showLoading() {
        // Disabling the button blocks a second submit while a request is in flight.
        mSubmitFact.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        // The null check is needed because this also runs from the presenter's doFinally, which
        // may arrive after the bound views are gone.
        if (mSubmitFact != null) mSubmitFact.setEnabled(true);
    }

    @Override
    public void submitSuccess(String msg) {
        ToastUtils.showShort(msg);
        mFactTitle.setText("");
        mFactContent.setText("");
        mMedia.clear();
        refreshMedia();
        // The page is finished only when the form is hosted by the submit page. In any other host
        // the emptied form stays on screen.
        if (getActivity() instanceof FactSubmitActivity) getActivity().finish();
    }
}
