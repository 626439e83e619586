/*
 * Downloads a PDF from a full address. Through @Url the given address replaces the base URL.
 * @Streaming leaves the body unbuffered, so it can be written to disk as it arrives instead of
 * being loaded into memory.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载 PDF 文件（完整地址）
 */
public class PdfFileModel extends BaseModel {

    public interface PdfFileService {
        @Streaming
        @GET
        Observable<ResponseBody> getPdfFile(@Url String url);
    }

    public PdfFileModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<ResponseBody> getPdfFile(String url) {
        return mRepositoryManager.obtainRetrofitService(PdfFileService.class).getPdfFile(url);
    }
}
