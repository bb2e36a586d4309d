/*
 * OkHttp interceptor that can point a Retrofit request at the host registered for its service
 * interface, and sets Accept-I18N when a value exists. Requests opt in when they have no
 * dynamic-header, or one equal to either HeaderConstants class name. For those, it encodes a JSON
 * or form body and decodes the response, and the header is replaced with AppBusinessXXTeaHeader's
 * name. Multipart and non-JSON bodies are passed through unencoded. The Date header of every
 * response goes to ServerClock together with the send start time. Decoded responses also gain
 * status and info fields derived from resultCode and resultMessage.
 */
package com.tech.bbs.bbnetwork.interceptor;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.bbnetwork.NetworkManager;
import com.tech.bbs.bbnetwork.common.HeaderConstants;
import com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeader;
import com.tech.bbs.bbnetwork.manager.ServerClock;
import com.tech.bbs.bbnetwork.util.AppInfoUtil;
import com.tech.bbs.bbnetwork.util.BodyReader;
import com.tech.bbs.bbnetwork.util.CodecUtil;
import com.tech.bbs.bbnetwork.util.LogUtil2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Invocation;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 动态请求头，解析headerMap
 */
public class DynamicHeaderInterceptor implements Interceptor {
    /**
     * Form field names ending in this suffix are gathered into one JSON array under the name with
     * the suffix removed.
     */
    private static final String arraySuffix = "[]";
    private static final String statusKey = "status";
    private static final String infoKey = "info";
    private static final String resultCodeKey = "resultCode";
    private static final String resultMessageKey = "resultMessage";
    private static final String dateKey = "date";

    /**
     * The first GET or POST annotation decides. The result is true when there is none, when its
     * path is empty, or when it starts with "http"; in those cases the base URL is left alone.
     */
    private boolean hasAbsoluteUrl(Annotation[] methodAnnotations) {
        String url = null;
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof GET) {
                url = ((GET) annotation).value();
                break;
            } else if (annotation instanceof POST) {
                url = ((POST) annotation).value();
                break;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        return url.startsWith("http");
    }

    @NonNull
    private String formBodyToJson(@NonNull FormBody formBody) {
        JSONObject jsonObject = new JSONObject();
        // Example: fields ids[]=1, ids[]=2, name=a become {"ids":["1","2"],"name":"a"}; a repeated
        // plain name keeps its last value because put overwrites.
        for (int i = 0, size = formBody.size(); i < size; i++) {
            String key = formBody.name(i);
            String value = formBody.value(i);
            try {
                if (key.endsWith(arraySuffix)) {
                    String notArrayKey = key.replace(arraySuffix, "");
                    JSONArray jsonArray;
                    // If a plain field with the same base name came first, getJSONArray throws
                    // JSONException, and this value is dropped after the trace is printed.
                    if (jsonObject.has(notArrayKey)) {
                        jsonArray = jsonObject.getJSONArray(notArrayKey);
                    } else {
                        jsonArray = new JSONArray();
                        jsonObject.putOpt(notArrayKey, jsonArray);
                    }
                    jsonArray.put(value);
                } else {
                    jsonObject.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }


    private void rewriteBody(Request request, Request.Builder builder, RequestBody origRequestBody) {
        // Returning early keeps the builder's original body unchanged.
        if (origRequestBody == null) {
            return;
        }
        if (origRequestBody instanceof MultipartBody) {
            return;
        }
        String bodyString;
        if (origRequestBody instanceof FormBody) {
            bodyString = formBodyToJson((FormBody) origRequestBody);
        } else {
            bodyString = BodyReader.readRequestBody(origRequestBody);
        }
        // Only text starting with { or [ is encoded; a plain text body, for example, is sent as it
        // was.
        if (TextUtils.isEmpty(bodyString) ||
                !(bodyString.startsWith("{") || bodyString.startsWith("["))) {
            return;
        }
        //编码请求体
        bodyString = CodecUtil.encode(bodyString);
        LogUtil2.debug("requestBody:" + bodyString);
        // The encoded text is sent as application/json with the original HTTP method.
        RequestBody encodeBody = RequestBody.create(MediaType.parse("application/json"), bodyString);
        builder.method(request.method(), encodeBody);
    }

    private void addLanguageHeader(@NonNull Request.Builder builder) {
        String i18n = AppInfoUtil.getAcceptI18n();
        // With no value, nothing is added, and the warning is logged only in debug mode.
        if (i18n != null && !i18n.isEmpty()) {
            builder.header("Accept-I18N", i18n);
        } else if (BBHelper.isDebugMode()) {
            LogUtil2.warn("平台值为空");
        }
    }

    private void addContentTypeHeader(@NonNull Request.Builder builder) {
        builder.header("Content-Type", "application/json");
    }

    @NonNull
    private Response decodeResponse(@NonNull Response response) {
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            // Skips non-2xx responses and bodies whose declared length is zero; an unknown length
            // of -1 is still read.
            if (responseBody != null && responseBody.contentLength() != 0) {
                String body = BodyReader.readResponseBody(responseBody);
                LogUtil2.debug("ResponseBody:" + body);
                if (!TextUtils.isEmpty(body)) {
                    try {
                        body = CodecUtil.decode(body);
                        LogUtil2.debug("Decode ResponseBody:" + body);
                        JSONObject jsonObject = new JSONObject(body);

                        // Example: {"resultCode":"0","resultMessage":"ok"} gains status "1" and
                        // info "ok"; a resultCode of "5" gives status "5".
                        if (jsonObject.has(resultCodeKey)) {
                            String resultCode = jsonObject.getString(resultCodeKey);
                            if (TextUtils.equals(resultCode, "0")) {
                                jsonObject.put(statusKey, "1");
                            } else {
                                jsonObject.put(statusKey, resultCode);
                            }
                        }
                        if (jsonObject.has(resultMessageKey)) {
                            jsonObject.put(infoKey, jsonObject.getString(resultMessageKey));
                        }
                        body = jsonObject.toString();
                        // Keeps the original content type. Any failure during decoding or parsing
                        // is logged, and the original response object is returned.
                        ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), body);
                        return response.newBuilder().body(newResponseBody).build();
                    } catch (Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }
            }
        }
        return response;
    }

    private void rewriteBaseUrl(Request originalRequest, Request.Builder builder) {
        // Only requests built by Retrofit carry an Invocation tag; all others keep their URL.
        Invocation invocation = originalRequest.tag(Invocation.class);
        if (invocation == null) {
            return;
        }
        //获取请求方法
        Method method = invocation.method();
        Annotation[] methodAnnotations = method.getAnnotations();
        //如果存在绝对路径，不对baseUrl重新赋值
        if (hasAbsoluteUrl(methodAnnotations)) {
            return;
        }
        //获取请求接口类
        Class<?> requestInterface = method.getDeclaringClass();
        String key = requestInterface.getName();
        // Looked up by the service interface's fully qualified name. Only the host is replaced, so
        // the scheme, port, path and query of the original URL stay.
        HttpUrl baseUrl = NetworkManager.getBaseUrl(key);
        if (baseUrl != null) {
            HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
            //替换为接口类对应的host
            urlBuilder.host(baseUrl.host());
            builder.url(urlBuilder.build());
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Taken before the call proceeds, so ServerClock receives the send start alongside the
        // server's Date header.
        long sendStartTime = SystemClock.elapsedRealtime();
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        //修改请求地址
        rewriteBaseUrl(originalRequest, builder);
        // i18n
        addLanguageHeader(builder);
        String dynamicHeader = originalRequest.header("dynamic-header");
        // Read from the original request, before the header is replaced below; an absent or empty
        // value counts as opted in.
        boolean isDynamicHeader = TextUtils.isEmpty(dynamicHeader) ||
                TextUtils.equals(dynamicHeader, HeaderConstants.appXxteaHeaderName) ||
                TextUtils.equals(dynamicHeader, HeaderConstants.xxteaHeaderName);
        if (isDynamicHeader) {
            //添加转换content-type
            addContentTypeHeader(builder);
            //修改body，加密处理
            rewriteBody(originalRequest, builder, originalRequest.body());
            // Removing before adding leaves exactly one dynamic-header on the outgoing request,
            // carrying AppBusinessXXTeaHeader's name.
            builder.removeHeader("dynamic-header");
            builder.addHeader("dynamic-header", AppBusinessXXTeaHeader.class.getName());
        }
        Response originalResponse = chain.proceed(builder.build());
        // Runs for every response, opted in or not; a missing Date header is passed as null.
        ServerClock.syncFromDateHeader(originalResponse.header(dateKey), sendStartTime);
        //request----->修改请求头信息（是否要加密请求体）
        //response<-----解析返回结果（如果上面加密，需要解析返回结果）
        if (isDynamicHeader) {
            //response<-----解析返回结果
            originalResponse = decodeResponse(originalResponse);
        }
        return originalResponse;
    }
}
