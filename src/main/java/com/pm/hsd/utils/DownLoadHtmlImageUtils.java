/*
 * Downloads one URL into a file on a new background thread and reports connect, progress,
 * completion or error to a listener on the main thread. Each call to download starts its own
 * thread. Every callback goes through post, which drops it when no listener is set at that moment.
 * The bytes go to a temporary file in the target's directory, and that file is renamed onto the
 * target after the stream ends.
 */
package com.pm.hsd.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载html中的图片到本地文件；下载在子线程，监听回调在主线程
 */
public class DownLoadHtmlImageUtils {

    /**
     * The posted runnables read this field when they run, not when they are posted.
     */
    private OnDownloadListener onDownloadListener;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * 下载 url 到文件 path；进度以百分比报告（长度未知时不报告），完成时回传 path
     */
    public void download(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadListener.onDownloadConnect(DownLoadHtmlImageUtils.this);
                        }
                    });
                    // -1 when the server sends no length; then total > 0 fails and no progress is
                    // posted.
                    int total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    // Written to a file of its own first, so the target path appears only when whole.
                    File target = new File(path);
                    // Created beside the target, so the rename only moves it within one directory.
                    // A parent directory that does not exist makes this call throw, and the error
                    // callback runs.
                    File temp = File.createTempFile("img", ".tmp", target.getParentFile());
                    OutputStream out = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    int length;
                    int count = 0;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                        count += length;
                        if (total > 0) {
                            // 100L widens the product to long before the division, so large files
                            // cannot overflow int; 4096 of 8192 bytes gives 50.
                            final int progress = (int) (count * 100L / total);
                            // Posted once per read, so the listener can receive the same
                            // percentage several times.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    onDownloadListener.onDownloadUpdate(DownLoadHtmlImageUtils.this, progress);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    temp.renameTo(target);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadListener.onDownloadComplete(DownLoadHtmlImageUtils.this, path);
                        }
                    });
                } catch (final Exception e) {
                    // Any failure, such as a malformed URL, a connection error or a write error,
                    // ends here instead of reaching the completion callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadListener.onDownloadError(DownLoadHtmlImageUtils.this, e);
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Posting is skipped when no listener is set, so a download without a listener still runs but
     * reports nothing.
     */
    private void post(Runnable runnable) {
        if (onDownloadListener != null) {
            mainHandler.post(runnable);
        }
    }

    public interface OnDownloadListener {
        void onDownloadUpdate(DownLoadHtmlImageUtils utils, int progress);

        void onDownloadConnect(DownLoadHtmlImageUtils utils);

        void onDownloadError(DownLoadHtmlImageUtils utils, Exception exception);

        /**
         * For this class, data is the path string that was passed to download.
         */
        void onDownloadComplete(DownLoadHtmlImageUtils utils, Object data);
    }
}
