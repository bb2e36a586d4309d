/*
 * Records each HTTP exchange passing through an OkHttp chain into a LogRecord and hands it to
 * registered listeners. intercept fills in request details and notifies listeners through
 * onRequest before the call proceeds. It then times the call, reads the response body and finishes
 * the record through logSuccess or logFailure, both of which stamp the end time and notify through
 * onResponse. One shared instance holds the listener list and fans each event out to every
 * listener.
 */
package com.tech.bbs.bbnetwork.logging;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tech.bbs.bbnetwork.util.BodyReader;
import com.tech.bbs.bbnetwork.util.CodecUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor, LogManager, LogListener {

    /**
     * Copy-on-write, so listeners can be added or removed from any thread during a notification
     * loop; each loop walks the snapshot taken when it began.
     */
    private final List<LogListener> listeners = new CopyOnWriteArrayList<>();

    public static LogInterceptor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 单例模式,延迟初始化，实例与获取实例的方法分离
    // 静态内部类单例模式    Initialization on Demand Holder
    private static class InstanceHolder {
        private static final LogInterceptor INSTANCE = new LogInterceptor();
    }

    @Override
    public void onRequest(LogRecord log) {

        for (LogListener listener : listeners) {
            listener.onRequest(log);
        }

    }

    @Override
    public void removeListener(LogListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onResponse(LogRecord log) {
        for (LogListener listener : listeners) {
            listener.onResponse(log);
        }
    }

    /**
     * Type 1 routes the text through CodecUtil.decode; any other type returns it unchanged.
     */
    @Override
    public String decode(int type, String data) {
        if (type == 1) {
            return CodecUtil.decode(data);
        } else {
            return data;
        }
    }

    @Override
    public void addListener(LogListener listener) {
        listeners.add(listener);
    }

    /**
     * Type 2 means failure and type 1 success, the codes LogRecord uses; end time is wall-clock
     * milliseconds, like the start time.
     */
    public void logFailure(LogRecord log) {
        // 失败
        log.setType(2);
        log.setEndTime(System.currentTimeMillis());
        onResponse(log);
    }

    public void logSuccess(LogRecord log) {
        // 成功
        log.setType(1);
        log.setEndTime(System.currentTimeMillis());
        onResponse(log);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        boolean isBodyEncoded;
        LogRecord log = new LogRecord();

        log.setStartTime(System.currentTimeMillis());
        log.setUrl(request.url().toString());
        RequestBody requestBody = request.body();

        Connection connection = chain.connection();
        // With no live connection, as when registered as an application interceptor, the protocol
        // is recorded as HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        log.setProtocol(protocol.toString());
        log.setMethod(request.method());
        if (requestBody != null) {

            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                log.setContentType(mediaType.toString());
            }
            if (requestBody.contentLength() != -1) {
                log.setContentLength(requestBody.contentLength());
            }
            // Bodies with a Content-Encoding such as gzip, and multipart bodies, are not read as
            // text; only a marker is recorded.
            isBodyEncoded = isBodyEncoded(request.headers());

            if (isBodyEncoded) {
                log.addLog("requestBody:bodyEncoded");
            } else if (requestBody instanceof MultipartBody) {
                log.setRequestBody("MultipartBody");
            } else {
                String data = BodyReader.readRequestBody(requestBody);
                log.setRequestBody(data);
            }

        } else {
            log.addLog("requestBody:null");
        }

        onRequest(log);

        long requestStartTime = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Throwable t) {
            // A failing call is logged as a failure and the same throwable is rethrown, so the
            // caller sees the error unchanged.
            log.addLog("chain.proceed:" + t.toString());

            logFailure(log);

            throw t;
        }
        long duration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - requestStartTime);
        log.setDuration(duration);
        // Refreshed from the final request, which can differ from the original after redirects or
        // changes by later interceptors.
        log.setUrl(response.request().url().toString());
        // These are the headers of the request behind the response, not response headers; a
        // repeated name keeps only its last value.
        Headers headers = response.request().headers();

        Map<String, String> _headers = new HashMap<>();
        int i = 0;
        int count = headers.size();
        while (i < count) {
            _headers.put(headers.name(i), headers.value(i));
            i++;
        }
        log.setHeaders(_headers);


        // An empty or unreadable body is logged as a failure with status code and message, even
        // when the HTTP status is a success.
        ResponseBody responseBody = response.body();
        try {
            // 如果日志记录出错直接捕获，不直接抛出影响用户请求

            String result = BodyReader.readResponseBody(responseBody);
            // 记录日志
            if (TextUtils.isEmpty(result)) {
                log.addLog("code:" + response.code());
                log.addLog("msg:" + response.message());

                logFailure(log);
            } else {
                log.setResponseBody(result);
                logSuccess(log);
            }

        } catch (Throwable t) {
            // 日志记录出错不影响正常的请求操作
            log.addLog("code:" + response.code());
            log.addLog("msg:" + response.message());
            log.addLog("Throwable:" + t.getMessage());

            logFailure(log);
        }

        return response;
    }

    /**
     * True for any Content-Encoding other than identity, compared case-insensitively: gzip gives
     * true, a missing header false.
     */
    private boolean isBodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }


}
