/*
 * Shows a document from a routed address inside a SuperFileView2, downloading it first when the
 * address contains "http". initData stores the address, registers a path listener on the view and
 * calls show() only when both storage permissions are held; otherwise show() waits for
 * onRequestPermissionsResult. The listener sends the stored path either to downLoadFromNet or
 * straight to displayFile. Downloads are cached per URL through PdfFileUtils. A shared-preference
 * flag keyed by the file name records whether the cached copy finished writing, so a cached copy
 * is displayed only after a download has marked it complete.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.SharePreferenceUtils;
import com.fenmevik.component.commonsdk.utils.StringUtils;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf.PdfFileModel;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf.PdfFileUtils;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf.SuperFileView2;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf.TLog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

@Route(path = "/news/news_readmag_pdf_activity")
public class PdfDatabaseActivity extends BaseActivity implements IView {
    public static final String BundleName = "pdf_bundle";
    public static final String PDF_URL = "redirectUrl";
    @BindView(R2.id.public_toolbar_title)
    TextView title;
    public final static String TAG = "PDFDatabaseActivity===";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    public final static int PERMISSION_REQUEST_PERSONALINFO_SDCARD = 11120;
    @BindView(R2.id.activity_padfdatabase_progressbarId)
    ProgressBar mProgressBar;

    PdfFileUtils pdfFileUtils;
    @BindView(R2.id.activity_padfdatabase_superfileview2Id)
    SuperFileView2 mSuperFileView;
    /**
     * Filled by ARouter.inject from the extra named redirectUrl; it may be a remote URL or a local
     * file path.
     */
    @Autowired(name = PDF_URL)
    String pdfUrl;
    /**
     * Path the view's listener resolves; it is set once, from pdfUrl, in initData.
     */
    String filePath;

    @Autowired(name = "title")
    String name;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the @Autowired extras pdfUrl and name from the launching intent; initData reads
        // both.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_pdf_database;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

        title.setText(name);
        pdfFileUtils = new PdfFileUtils(this);
        // An empty address stops here, before the listener is registered, so nothing is loaded and
        // the progress bar is never shown.
        if (StringUtils.isEmpty(pdfUrl)) {
            ToastUtils.showShort("地址为空");
            return;
        }
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 superFileView2) {
                getFilePathAndShowFile(superFileView2);
            }
        });
        if (!TextUtils.isEmpty(pdfUrl)) {
            TLog.d(TAG, "文件path:" + pdfUrl);
            setFilePath(pdfUrl);
        }

        // Without both storage permissions a request is issued, and showing waits for
        // onRequestPermissionsResult.
        if (!checkPermission()) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mSuperFileView.show();
    }

    private boolean checkPermission() {
        // If either permission is missing, both are requested; the method returns true only when
        // read and write are already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_PERSONALINFO_SDCARD);
            return false;
        }
        return true;
    }

    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView2) {
        // Any path containing "http" is treated as remote, which covers both http and https
        // addresses; anything else is opened as a local File.
        if (getFilePath().contains("http")) {
            downLoadFromNet(getFilePath(), mSuperFileView2);
        } else {
            mSuperFileView2.displayFile(new File(getFilePath()));
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return this.filePath;
    }

    /**
     * 从网络上下载文件
     *
     * @param url
     */
    private void downLoadFromNet(final String url, final SuperFileView2 mSuperFileView2) {
        //1.网络下载、存储路径、
        File cacheFile = pdfFileUtils.getCacheFile(url);

        // The file name derived from the URL is the shared-preference key for the completion flag.
        final String fileName = pdfFileUtils.getFileName(url);
        // A cached file longer than zero bytes whose flag is true is shown at once, and the
        // network is skipped. Any other existing file is deleted: for example a 0-byte file, or a
        // non-empty one whose flag is still false because an earlier download stopped before
        // onSuccess.
        if (cacheFile.exists()) {
            //完整文件的判断方法有待修改
            if (cacheFile.length() > 0L && SharePreferenceUtils.getBoolean(this, fileName)) {
                if (SharePreferenceUtils.getBoolean(this, pdfFileUtils.getFileName(url))) {
                    mSuperFileView2.displayFile(cacheFile);
                    mProgressBar.setVisibility(View.GONE);
                    return;
                }
            } else {
                //否则文件不完整，删除文件
                TLog.d(TAG, "删除空文件！！");
                cacheFile.delete();
            }
        }
        // The flag is cleared before the request starts, so if this download is interrupted, the
        // partial file fails the check above on the next visit.
        SharePreferenceUtils.saveBoolean(this, fileName, false);

        // The model is built on the app component's repository manager; getPdfFile yields the
        // response body for the URL.
        PdfFileModel pdfFileModel = new PdfFileModel(ArmsUtils.obtainAppComponentFromContext(this).repositoryManager());
        // The request and the cache write run on io threads and results arrive on the main thread.
        // The subscription is bound to this activity's lifecycle through RxLifecycleUtils.
        pdfFileModel.getPdfFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody apply(ResponseBody responseBody) throws Exception {
                        // This runs on an io thread because of subscribeOn, so writing the body to
                        // the cache file stays off the main thread. The body is passed on, but
                        // onSuccess ignores it and reads the cached file back.
                        pdfFileUtils.writeCache(responseBody, url);
                        return responseBody;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        mProgressBar.setVisibility(View.GONE);
                        //从本地获取
                        File cacheFile = pdfFileUtils.getCacheFile(url);
                        // The flag turns true only after writeCache has returned and delivery has
                        // moved to the main thread, where these view calls must run.
                        SharePreferenceUtils.saveBoolean(PdfDatabaseActivity.this, fileName, true);
                        mSuperFileView2.displayFile(cacheFile);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mProgressBar.setVisibility(View.GONE);
                        TLog.d(TAG, "文件下载失败");
                        // A failed or partly written download file is removed; its flag stays
                        // false from the earlier save.
                        File cachePdfFile = pdfFileUtils.getCacheFile(url);
                        if (cachePdfFile.exists()) {
                            TLog.d(TAG, "删除下载失败文件");
                            cachePdfFile.delete();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar home acts as back; super still runs, and its return value is passed on.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_PERSONALINFO_SDCARD) {
            // Any denied entry closes the activity after a toast. If none is denied, including
            // when the result array is empty, loading proceeds as it does in initData.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showShort("请允许开启SD卡权限");
                    finish();
                    return;
                }
            }
            mProgressBar.setVisibility(View.VISIBLE);
            mSuperFileView.show();
        }
    }

    @Override
    public void onDestroy() {
        TLog.d("FileDisplayActivity-->onDestroy");
        if (mSuperFileView != null) {
            // Stops the view's display before the activity is torn down; the null check covers a
            // view that was never bound.
            mSuperFileView.onStopDisplay();
        }
        super.onDestroy();
    }
}
