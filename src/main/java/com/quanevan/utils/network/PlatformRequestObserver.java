/*
 * Handles the reply to one platform request: the body is read as a string and sent either to an
 * engine callback or, by platform code, to ExternalStorageNotifier. A failure becomes a
 * Gson-serialized BBResponse with status "-1" and goes down the same route. The setters decide the
 * routing and have to run before the response arrives, because onResult and onRequestFailure read
 * the fields at that moment. In debug mode nothing is dispatched; results are only logged through
 * PreRequestManager, and a successful body is kept for getResponseBody.
 */
package com.quanevan.utils.network;

import android.text.TextUtils;

import com.quanevan.managers.PreRequestManager;
import com.quanevan.utils.ExternalStorageNotifier;
import com.google.gson.Gson;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.bbnetwork.BBResponse;
import com.tech.bbs.bbnetwork.BBResponseObserver;
import com.tech.bbs.engine.EngineCallbackManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

import retrofit2.Response;

public class PlatformRequestObserver extends BBResponseObserver<ResponseBody> {

    private static final String TAG = "BBPlatformRequestObserver";
    private String callbackKey;
    private String callbackMethod;
    private String platform;
    private String engineCallbackKey;
    private boolean debug;
    /**
     * Set only by onResult in debug mode; otherwise it stays null.
     */
    private String responseBody;

    public PlatformRequestObserver() {
    }

    public static String readBody(ResponseBody body) {
        if (body == null) return null;
        // A declared length of zero gives null, but an unknown length (-1) falls through and the
        // stream is still read.
        if (body.contentLength() == 0) return null;
        BufferedSource source = body.source();
        // Asks for the whole body. If buffering fails, the error is printed and rethrown as an
        // unchecked exception, which BBResponseObserver.onNext passes to onRequestFailure.
        try {
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Buffer buffer = source.buffer();
        // Figure out the charset
        Charset charset = StandardCharsets.UTF_8;
        // Use the charset from the content type if it has one
        MediaType contentType = body.contentType();
        if (contentType != null) {
            final Charset contentCharset = contentType.charset();
            if (contentCharset != null) charset = contentCharset;
        }
        // Reading a clone leaves the bytes in the source's own buffer.
        return buffer.clone().readString(charset);
    }

    /**
     * Routing order: a non-empty engineCallbackKey field wins and receives the raw result.
     * Otherwise platform and callbackMethod must both be non-empty, or only an error is logged.
     * The parameters shadow the fields that have the same names.
     */
    private void dispatchResult(String result, String platform, String callbackMethod, String callbackKey) {
        //表示使用engine
        if (!TextUtils.isEmpty(engineCallbackKey)) {
            EngineCallbackManager.commonCallback(engineCallbackKey, result);
            LogUtil.e(TAG, "Request Result = " + result);
        } else if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(callbackMethod)) {
            LogUtil.e(TAG, "Request Result error ");
        } else {
            LogUtil.e(TAG,"platform = " + platform);
            LogUtil.e(TAG,"callbackKey = " + callbackKey);
            LogUtil.e(TAG,"callbackMethod = " + callbackMethod);
            // Platform "2" with a non-null callbackKey needs the result to parse as a JSON object,
            // which is nested under callbackKey. Any failure is reported through onRequestFailure,
            // which dispatches a status "-1" object instead.
            if (TextUtils.equals(platform, "2") && callbackKey != null) {
                try {
                    JSONObject jRes = new JSONObject();
                    jRes.put(callbackKey, new JSONObject(result));
                    ExternalStorageNotifier.sendJsonCallback(null, callbackMethod, jRes.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Re-enters dispatchResult through onRequestFailure with a status "-1" object.
                    onRequestFailure(null, e);
                }
            } else if (TextUtils.equals(platform, "1")) {
                if (!TextUtils.isEmpty(callbackKey)) {
                    ExternalStorageNotifier.sendCallback(callbackMethod, callbackKey, result);
                }
            }
            LogUtil.e(TAG, "Request Result = " + result);
        }
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public void onRequestFailure(@Nullable Response<ResponseBody> response, @NonNull Throwable e) {
        // Base handling runs first, then the failure is wrapped with the exception message as its
        // info.
        super.onRequestFailure(response, e);
        BBResponse bbResponse = new BBResponse<>();
        bbResponse.setStatus("-1");
        bbResponse.setInfo(e.getMessage());
        // In debug mode the failure is logged and dispatch is skipped, so no callback sees it.
        if (debug) {
            Gson gson = new Gson();
            PreRequestManager.getInstance().log("请求失败：" + gson.toJson(bbResponse));
            return;
        }
        dispatchResult(new Gson().toJson(bbResponse), platform, callbackMethod, callbackKey);
    }

    @Override
    public void onResult(@NonNull ResponseBody responseBody) {
        super.onResult(responseBody);
        // In debug mode the body is kept for getResponseBody and logged without being dispatched.
        if (debug) {
            this.responseBody = readBody(responseBody);
            PreRequestManager.getInstance().log("请求成功：" + this.responseBody);
            return;
        }
        // A zero-length body reaches dispatchResult as null.
        dispatchResult(readBody(responseBody), platform, callbackMethod, callbackKey);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCallbackKey(String callbackKey) {
        this.callbackKey = callbackKey;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    /**
     * A non-empty key here takes precedence over platform routing in dispatchResult.
     */
    public void setEngineCallbackKey(String engineCallbackKey) {
        this.engineCallbackKey = engineCallbackKey;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * These getters turn null into an empty string, but the fields themselves may still be null.
     */
    public String getCallbackMethod() {
        return callbackMethod == null ? "" : callbackMethod;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public String getCallbackKey() {
        return callbackKey == null ? "" : callbackKey;
    }
}
