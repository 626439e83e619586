/*
 * Maps each PDF address to a fixed cache file and writes a downloaded body into it. getCacheFile
 * joins a cache directory with getFileName. Because of this, one address always resolves to the
 * same path, and a later read can find the file writeCache produced.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.ResponseBody;

/**
 * PDF 缓存：每个地址一个文件，文件名取地址的 MD5
 */
public class PdfFileUtils {
    private final Context mContext;

    public PdfFileUtils(Context context) {
        // Keeps the application context, so a held instance does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public File getCacheFile(String url) {
        File dir = mContext.getExternalCacheDir();
        // Uses the external cache when it exists and falls back to the internal cache otherwise.
        return new File(dir != null ? dir : mContext.getCacheDir(), getFileName(url));
    }

    public String getFileName(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // %032x pads the digest to 32 hex digits, so digests with leading zero bytes still
            // give names of the same length.
            return String.format("pdf_%032x.pdf", new BigInteger(1, md5));
        } catch (Exception e) {
            // Used only if MD5 or UTF-8 is unavailable: a shorter name from hashCode, which
            // different addresses can share.
            return "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf";
        }
    }

    /**
     * Writes the body to the url's cache file; a failed write leaves no file.
     */
    public void writeCache(ResponseBody body, String url) throws IOException {
        File file = getCacheFile(url);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time, so a large PDF never sits in memory whole.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }
}
