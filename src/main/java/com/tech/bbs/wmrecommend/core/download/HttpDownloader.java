/*
 * Downloads a URL to a file over OkHttp and can resume an interrupted download. Data goes first
 * into a sibling file with a .temp suffix, and that file's current length becomes the start of an
 * HTTP Range request. A partial earlier download is therefore continued rather than restarted. The
 * client is built on the first download and reused, taking its timeouts from the timeouts field at
 * that moment. Requests run asynchronously, and DownloadCallback is invoked from OkHttp's
 * background thread.
 */
package com.tech.bbs.wmrecommend.core.download;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpDownloader实现了{@link Downloader}接口。
 *
 */
public final class HttpDownloader implements Downloader {
    public static volatile HttpDownloader instance = new HttpDownloader();

    public static HttpDownloader getInstance() {
        return instance;
    }

    /**
     * Created on first use by download and kept for later calls, so changing timeouts afterwards
     * does not affect it.
     */
    public OkHttpClient client;

    public TimeoutConfig timeouts = new TimeoutConfig();

    /**
     * For example, a target of app.apk is written into app.apk.temp while the body is being read.
     */
    public final String getTempFilePath(String apkPath) {

        return apkPath + ".temp";
    }

    /**
     * Timeouts are in seconds, and connection failures are retried. Certificates and hostnames are
     * checked with the platform defaults from SslUtils. Every request passes through
     * HttpsRewriteInterceptor, so plain http URLs are fetched over https.
     */
    public final OkHttpClient buildClient() {

        return new OkHttpClient.Builder()
                .connectTimeout(timeouts.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(timeouts.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(timeouts.getWriteTimeout(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager())
                .hostnameVerifier(SslUtils.createHostnameVerifier())
                .addInterceptor(new HttpsRewriteInterceptor())
                .build();
    }

    public static final class TimeoutConfig {
        /**
         * connection time out
         */
        public int connectTimeout = 30;
        /**
         * read time out
         */
        public int readTimeout = 30;
        /**
         * write time out
         */
        public int writeTimeout = 30;

        public int getConnectTimeout() {
            return connectTimeout;
        }


        public int getReadTimeout() {
            return readTimeout;
        }


        public int getWriteTimeout() {
            return writeTimeout;
        }
    }

    /**
     * 请求下载文件
     *
     * @param url     apk下载地址
     * @param apkPath 保存地址
     */
    @Override
    public void download(String url, final String apkPath, final DownloadCallback callback) {

        // An empty target path fails at once with an empty code and message, and no request is
        // made.
        if (TextUtils.isEmpty(apkPath)) {
            if (null != callback) {
                callback.onFailure("", "");
            }
            return;
        }

        //apk临时的下载路径
        final File apkFile = new File(getTempFilePath(apkPath));
        File dir = null;

        // Parent directories are created only when no temp file exists yet, since an existing temp
        // file implies its directory is there.
        if (!apkFile.exists()) {
            dir = apkFile.getParentFile();
            if (null != dir) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        }
        //设置续传
        String range = String.format(Locale.CHINESE, "bytes=%d-", apkFile.length());
        if (null == client) {
            client = buildClient();
        }
        Request request = new Request.Builder()
                .url(url)
                .header("range", range)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle call error
                callback.onFailure("", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is reported with the HTTP code as a string and the status
                // message, and nothing is written to the file.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure(String.valueOf(response.code()), response.message());
                    return;
                }
                ResponseBody body = response.body();
                //RandomAccessFile开启续传能力
                System.out.println("" + body.contentLength());
                RandomAccessFile downlodedFile = new RandomAccessFile(apkFile, "rw");
                // A whole-file reply (not 206) to the resume starts the file over.
                if (response.code() != 206) {
                    downlodedFile.setLength(0);
                }
                //跳过已经下载的字节
                downlodedFile.seek(apkFile.length());
                InputStream inputStream = null;
                try {
                    inputStream = body.byteStream();
                    byte[] b = new byte[1024];
                    int len = -1;
                    // Copies the body in 1024-byte chunks until the stream reports end of data.
                    while ((len = inputStream.read(b)) != -1) {
                        downlodedFile.write(b, 0, len);
                        System.out.println("已下载字节：" + apkFile.length());
                    }
                    // The temp file is renamed to the final path, and success reported, only after
                    // the whole body has been read.
                    apkFile.renameTo(new File(apkPath));
                    apkFile.delete();
                    WMRLog.i("", "文件下载完毕：" + downlodedFile.getFilePointer());
                    callback.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("", e.getMessage());
                } finally {
                    if (null != inputStream) {
                        try {
                            inputStream.close();
                        } catch (Exception inputException) {
                            inputException.printStackTrace();
                        }
                    }
                }
            }
        });
    }


}
