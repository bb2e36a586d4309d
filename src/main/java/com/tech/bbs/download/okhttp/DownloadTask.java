/*
 * Downloads one URL to one local file with OkHttp, resuming from the bytes already on disk. start
 * or startSync builds a request with a Range header taken from the current file length. The
 * response handler then writes the body at that offset and reports progress. pause and cancel set
 * volatile flags and cancel the call; the copy loop and the failure path read those flags to
 * choose which listener callback and final status to report. downloadStatus moves from PENDING
 * through DOWNLOADING to COMPLETED, PAUSED, CANCELED or FAILED.
 */
package com.tech.bbs.download.okhttp;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// 定义单个下载任务类
public class DownloadTask {
    private String downloadUrl; // 下载地址
    private String savePath; // 保存路径
    private OkHttpClient client; // OkHttpClient 对象
    private OkHttpDownloadListener listener;
    private DownloadStatus downloadStatus; // 下载状态
    private volatile boolean isCanceled; // 是否取消下载流程
    private volatile boolean isPaused; // 是否暂停下载流程
    private Call downloadCall; // 下载请求

    private Callback callback;

    public DownloadTask(String downloadUrl, String savePath, OkHttpDownloadListener listener) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
        this.listener = listener;
        downloadStatus = DownloadStatus.PENDING;
        // A shared client set on the manager takes precedence; otherwise the task builds its own
        // with 10-second connect and read timeouts. The client is read only here, so later
        // setClient calls do not reach tasks that already exist.
        client = OkHttpDownloadManager.getInstance().getClient();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }

        callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -999 is the code used for transport failures that carry no HTTP status.
                onRequestFailed(-999, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                onRequestSuccess(response);
            }
        };
    }

    private Request buildRequest() {
        File file = new File(savePath);
        long downloadedBytes = 0;
        try {
            if (file.exists()) {
                // The file length is the resume offset: for example, 2048 bytes on disk gives
                // Range: bytes=2048-, and a missing or empty file sends no Range header.
                downloadedBytes = file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request.Builder builder = new Request.Builder().url(downloadUrl);
        if (downloadedBytes > 0) {
            builder.addHeader("Range", "bytes=" + downloadedBytes + "-");
        }

        return builder.build();
    }

    private void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void onRequestFailed(int code, String message) {
        // Cancelling the call during pause or cancel also ends up here, so the flags decide the
        // outcome, with paused checked before canceled.
        if (isPaused) {
            downloadStatus = DownloadStatus.PAUSED;
            listener.onDownloadPaused(downloadUrl);
        } else if (isCanceled) {
            downloadStatus = DownloadStatus.CANCELED;
            listener.onDownloadCanceled(downloadUrl);
        } else {
            downloadStatus = DownloadStatus.FAILED;
            listener.onDownloadFailed(downloadUrl, code, message);
        }

    }

    private void onRequestSuccess(Response response) {
        if (response == null || !response.isSuccessful()) {
            onRequestFailed(response.code(), response.message());
            closeStream(response.body());
            return;
        }
        downloadStatus = DownloadStatus.DOWNLOADING;
        listener.onDownloadStarted(downloadUrl);
        // 定义相关参数
        InputStream inputStream = null;
        RandomAccessFile file = null;
        try {
            File localFile;
            long totalBytes = response.body().contentLength(); // 总字节数
            inputStream = response.body().byteStream(); // 输入流
            file = new RandomAccessFile(savePath, "rw"); // 随机访问文件
            localFile = new File(savePath);
            long downloadedBytes; // 已下载字节数
            if (localFile.exists()) {
                downloadedBytes = localFile.length();
            } else {
                localFile.mkdirs();
                localFile.createNewFile();
                downloadedBytes = 0;
            }
            // No Content-Range means the server ignored Range and sent the whole file, so the
            // bytes already on disk are skipped in the stream. Otherwise contentLength covers only
            // the remainder and the local bytes are added: for example, 1000 bytes on disk plus a
            // 4000-byte partial body gives 5000.
            if (TextUtils.isEmpty(response.header("Content-Range")) && downloadedBytes > 0) {
                if (inputStream.skip(downloadedBytes) != downloadedBytes) {
                    // Returning before any write keeps the file from mixing data taken from two
                    // different stream positions.
                    onRequestFailed(-1000, "无法跳过必需字节，本地文件可能与服务器文件不一致");
                    return;
                }
            } else if (totalBytes != -1) {
                totalBytes += downloadedBytes;
            }
            if (downloadedBytes > 0) {
                file.seek(downloadedBytes);
            }

            byte[] buffer = new byte[1024 * 4];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                // The flags are checked only after each read returns, so a stop takes effect
                // between 4 KB chunks and the chunk just read is not written.
                if (isCanceled) {
                    downloadStatus = DownloadStatus.CANCELED;
                    listener.onDownloadCanceled(downloadUrl);
                    break;
                }
                if (isPaused) {
                    downloadStatus = DownloadStatus.PAUSED;
                    listener.onDownloadPaused(downloadUrl);
                    break;
                }
                file.write(buffer, 0, length);
                // The running count includes the bytes already on disk. totalBytes is the
                // full file length, or -1 when the length is unknown.
                downloadedBytes += length;
                listener.onProgressUpdate(downloadUrl, downloadedBytes, totalBytes);
            }

            file.close();
            // A loop that ended through cancel or pause has already reported, so completion is
            // signalled only when neither flag is set.
            if (!isCanceled && !isPaused) { // 下载完成
                downloadStatus = DownloadStatus.COMPLETED;
                listener.onDownloadCompleted(downloadUrl, savePath);
            }
        } catch (IOException e) {
            onRequestFailed(-999, e.getMessage());
        } finally {
            closeStream(inputStream);
            closeStream(file);
        }
    }

    public void cancel() {
        isCanceled = true;
        // The flag is set before the call is cancelled, so the resulting failure callback reports
        // a cancel rather than an error.
        downloadCall.cancel();
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }


    public void pause() {
        isPaused = true;
        // The call is cancelled only while bytes are flowing. A pause before the response arrives
        // only sets the flag, which the copy loop or the failure path checks later.
        if (downloadStatus == DownloadStatus.DOWNLOADING) // 正在下载中
            downloadCall.cancel();
    }

    public void resume() {
        // Restarts with a fresh call, which resumes from the current file length through
        // buildRequest.
        if (isPaused && (downloadStatus != DownloadStatus.DOWNLOADING && downloadStatus != DownloadStatus.COMPLETED)) {
            start(); // 重新开始下载
        }
        isPaused = false;
    }

    public void start() {
        Request request = buildRequest();

        downloadCall = client.newCall(request);
        downloadCall.enqueue(callback);
    }

    public void startSync() {
        Request request = buildRequest();

        downloadCall = client.newCall(request);
        try {
            Response response = downloadCall.execute();
            onRequestSuccess(response);
        } catch (IOException e) {
            e.printStackTrace();
            onRequestFailed(-999, e.getMessage());
        }
    }
}
