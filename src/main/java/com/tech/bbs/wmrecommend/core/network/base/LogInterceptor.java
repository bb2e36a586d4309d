/*
 * Logs traffic for the recommend, stats and aggregate-data endpoints: request URL, method and
 * body, the decrypted ClientHeaderInfo request header, and the decrypted response body. intercept
 * logs the request, lets the chain proceed, then logs the response and returns it unchanged. Both
 * sides try AES decryption through WMREncryptUtil and fall back to the raw text when it fails. The
 * response body is read from a clone of the buffered source, so the downstream converter still
 * receives the full body.
 */
package com.tech.bbs.wmrecommend.core.network.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMREncryptUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class LogInterceptor implements Interceptor {

    /**
     * Captured once in the constructor, so the URLs reflect the domain, debug flag and HTTP mode
     * at that moment. Any URL not starting with one of them, such as the block-recommend endpoint,
     * is not logged.
     */
    public final List<String> urlPrefixes = new ArrayList<>();

    public LogInterceptor() {
        urlPrefixes.add(ApiClient.getRecommendsUrl());
        urlPrefixes.add(ApiClient.getStatsUrl());
        urlPrefixes.add(ApiClient.getAgdDataUrl());
    }

    /**
     * Used for request bodies, the header and response bodies alike; each caller catches whatever
     * it throws.
     */
    public final String decrypt(String httpData) {
        return WMREncryptUtil.deCodeAes(httpData);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        // An exception from proceed propagates without any response log; only completed round
        // trips reach logResponse.
        Response response = chain.proceed(request);
        logResponse(response);
        return response;
    }

    public final void logRequest(Request request) {
        if (request == null) {
            return;
        }
        // Any exception while logging is printed and swallowed, so the request still goes on to
        // proceed.
        try {
            String url = request.url().url().toString();
            for (String urlPrefix : urlPrefixes) {
                if (url.startsWith(urlPrefix)) {
                    WMRLog.i("WMR_请求", "Url   : " + request.url().url().toString());
                    WMRLog.i("WMR_请求", "Method   : " + request.method());
                    //打印请求体的数据
                    logRequestBody(request);
                    // Stops at the first matching prefix so the body is logged once.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logRequestBody(Request request) throws IOException {
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is copied into a local Buffer for reading, and the same request object is
            // later passed to proceed.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = null;
            String type = null;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset();
                type = contentType.type();
            }
            // Multipart bodies are not printed; only a marker line is logged.
            if ("multipart".equals(type)) {
                WMRLog.i("WMR_请求", "Body is file");
            } else {
                // Falls back to UTF-8 when the content type names no charset.
                String text = buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
                WMRLog.i("WMR_请求", "Body: " + text);
                if (!TextUtils.isEmpty(text)) {
                    try {
                        String decodeBody = decrypt(text);
                        WMRLog.i("WMR_请求", "Body decode: " + decodeBody);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void logResponse(Response response) {
        try {
            // Unsuccessful HTTP responses are skipped entirely.
            if (response == null || !response.isSuccessful()) {
                return;
            }

            boolean hasUrl = false;
            String url = response.request().url().url().toString();
            // Unlike logRequest there is no break; the flag only records that some prefix matched.
            for (String urlPrefix : urlPrefixes) {
                if (url.startsWith(urlPrefix)) {
                    hasUrl = true;
                }
            }
            if (!hasUrl) {
                return;
            }

            String data = response.request().headers().get("ClientHeaderInfo");
            TreeMap<String, Object> heads = null;
            try {
                // Decryption is attempted on the header text, and a null result keeps the original
                // text.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        String headerData = decrypt(data);
                        if (headerData != null) {
                            data = headerData;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // TreeMap sorts the header keys, so the printed JSON is in key order. If parsing
                // fails, heads stays null and the raw text is printed instead.
                heads = WMRGsonUtil.getGson().fromJson(data, new TypeToken<TreeMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            WMRLog.i("WMR_请求", heads == null ? "Heads ClientHeaderInfo: " + data : "Heads ClientHeaderInfo: " + WMRGsonUtil.getGson().toJson(heads));

            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            try {
                // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer. The
                // clone below lets logging read it while the consumer still reads the original
                // bytes.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            String type = null;
            if (contentType != null) {
                // charset(charset) keeps the UTF-8 default when the header names none.
                charset = contentType.charset(charset);
                type = contentType.type();
            }
            // Only an explicit zero length returns early; an unknown length of -1 still goes on to
            // read the buffer.
            if (contentLength == 0) {
                return;
            }
            Buffer clone = buffer.clone();
            data = clone.readString(charset);
            if (!TextUtils.isEmpty(data)) {
                //多个接口复用了一个log，这里判断是否加密
                String contentEncryptType = response.headers().get("Content-EncryptType");
                // A Content-EncryptType of "0" marks a plain body. A missing header gives null,
                // which still leads to a decryption attempt.
                if (!"0".equals(contentEncryptType)) {
                    try {
                        String decodeData = decrypt(data);
                        data = decodeData;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //根据data的值判断server返回是否request有问题
                if (TextUtils.isEmpty(data)) {
                    WMRLog.i("WMR_请求", "Response wrong,data is empty");
                } else {
                    try {
                        JSONObject object = new JSONObject(data);
                        WMRLog.i("WMR_请求", "Response decode: " + object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
