/*
 * OkHttp interceptor that logs traffic without changing the request or the response it passes on.
 * Logging is limited to URLs that start with one of the two ApiUrls prefixes captured at
 * construction. For those URLs the request body is logged raw and then AES-decrypted when
 * possible. For successful responses the ClientHeaderInfo header is decrypted and logged, and the
 * body is decrypted unless Content-EncryptType is "0", then logged as JSON. Decryption and parsing
 * failures are caught and printed.
 */
package com.tech.bbs.bbmarket.network.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.bbmarket.util.AesUtil;
import com.tech.bbs.bbmarket.util.GsonUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;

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

public class EncryptionInterceptor implements Interceptor {
    /**
     * Filled once in the constructor from ApiUrls, so URL values that change afterwards are not
     * picked up.
     */
    public final List<String> allowedUrls = new ArrayList<>();

    public EncryptionInterceptor() {
        allowedUrls.add(ApiUrls.getAppAgdDataUrl());
        allowedUrls.add(ApiUrls.getAppDataUrl());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        logRequest(request);

        // The response is returned as received. logResponse reads the body through a clone of its
        // buffer, so the converter can still consume the full body later.
        Response response = chain.proceed(request);

        logResponse(response);

        return response;
    }

    public final String decryptString(String value) {
        return AesUtil.decryptAes(value);
    }

    public final void logRequest(Request request) {
        if (null == request) {
            return;
        }

        try {

            boolean isAllow = false;
            String url = request.url().url().toString();
            // Prefix match, so any path or query after an allowed URL also counts. The loop does
            // not stop at the first hit, but the result is the same.
            for (String x : allowedUrls) {
                if (url.startsWith(x)) {
                    isAllow = true;
                }
            }
            if (isAllow) {

                LogUtil2.logInfo("BBM_请求", "Url   : " + request.url().url().toString());
                LogUtil2.logInfo("BBM_请求", "Method   : " + request.method());

                logRequestBody(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logRequestBody(Request request) throws IOException {
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer only for logging; the request sent on
            // still carries its own body.
            body.writeTo(buffer);

            MediaType type = body.contentType();
            Charset charset = null;
            String subType = null;
            if (type != null) {
                charset = type.charset();
                // type() is the top-level media type, so multipart/form-data gives "multipart" and
                // file uploads are not dumped into the log.
                subType = type.type();
            }
            if ("multipart".equals(subType)) {
                LogUtil2.logInfo("BBM_请求", "Body is file");
            } else {
                String bodyString;
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
                bodyString = buffer.readString(charset);

                LogUtil2.logInfo("BBM_请求", "Body: " + bodyString);

                if (!TextUtils.isEmpty(bodyString)) {
                    try {
                        // Request bodies are expected to be AesUtil ciphertext from
                        // EncryptedRequestBodyConverter. If decryption fails, only the raw body
                        // already logged above remains.
                        bodyString = decryptString(bodyString);

                        LogUtil2.logInfo("BBM_请求", "Body decode: " + bodyString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void logResponse(Response response) {
        try {
            if (response != null && response.isSuccessful()) {
                boolean isAllow = false;
                String url = response.request().url().url().toString();
                for (String x : allowedUrls) {
                    if (url.startsWith(x)) {
                        isAllow = true;
                    }
                }
                if (isAllow) {

                    // This header is the value that BBMHeader.getHeaderStr encrypted. It is
                    // decrypted and parsed into a TreeMap so its keys log in sorted order. If
                    // decryption returns null or fails, the raw header is parsed instead, and if
                    // parsing fails the raw text is logged.
                    String heads = response.request().headers().get("ClientHeaderInfo");
                    TreeMap treeMap = null;
                    try {
                        if (!TextUtils.isEmpty(heads)) {
                            try {
                                String headStr = decryptString(heads);
                                if (headStr != null) {
                                    heads = headStr;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        treeMap = GsonUtil.getDefaultGson().fromJson(heads, new TypeToken<TreeMap<String, String>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (treeMap == null) {
                        LogUtil2.logInfo("BBM_请求", "Heads ClientHeaderInfo: " + heads);
                    } else {
                        LogUtil2.logInfo("BBM_请求", "Heads ClientHeaderInfo: " + GsonUtil.getDefaultGson().toJson(treeMap));
                    }

                    ResponseBody responseBody = response.body();
                    long contentLength = responseBody.contentLength();
                    BufferedSource source = responseBody.source();
                    try {
                        // Buffers the whole body in the source so it can be read below without
                        // being consumed.
                        source.request(Long.MAX_VALUE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        Charset tempCharset = contentType.charset();
                        if (tempCharset != null) charset = tempCharset;
                        String subType = contentType.type();
                    }

                    // contentLength is -1 when unknown, which still enters this branch; only a
                    // declared length of zero skips body logging.
                    if (contentLength != 0) {
                        // Reads a clone so the buffered bytes stay in place for the real consumer.
                        String bodyString = buffer.clone().readString(charset);
                        if (!TextUtils.isEmpty(bodyString)) {
                            //在查询响应包中会制定一个Content-EncryptType参数：值为0： 代表不加密；值不为0：代表加密
                            if (!"0".equals(response.headers().get("Content-EncryptType"))) {
                                try {
                                    bodyString = decryptString(bodyString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (TextUtils.isEmpty(bodyString)) {
                                LogUtil2.logInfo("BBM_请求", "Response wrong,data is empty");
                            } else {
                                try {
                                    // Only a body that parses as a JSON object is logged. Anything
                                    // else is printed as an exception and skipped.
                                    JSONObject jsonObject = new JSONObject(bodyString);
                                    LogUtil2.logInfo("BBM_请求", "Response decode: " + jsonObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            }
        } catch (Error error) {
            error.printStackTrace();
        }
    }
}
