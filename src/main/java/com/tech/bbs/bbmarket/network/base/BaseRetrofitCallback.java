/*
 * Adapts Retrofit's Callback into a single onSuccess and onError pair with numeric codes. Non-2xx
 * responses and transport failures both report code 3000, while an exception thrown from onSuccess
 * reports 9999. Exceptions thrown by onError itself are caught and printed or logged.
 */
package com.tech.bbs.bbmarket.network.base;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.tech.android.util.NetworkUtils;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseRetrofitCallback<T> implements Callback<T> {


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(call, response);
            } else {
                try {
                    // The message starts with the HTTP status, so a 404 gives onError(3000,
                    // "404_resopnse error").
                    onError(3000, response.code() + "_resopnse error");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Reached when onSuccess throws. The exception's message may be null, and it is passed
            // on as is.
            e.printStackTrace();
            try {
                onError(9999, e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            String msg = getErrorMessage(t);
            onError(3000, msg);
        } catch (Exception e) {
            LogUtil2.logError("BBM_请求", e.getMessage());
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * 异常
     */
    public abstract void onError(int code, String msg);

    /**
     * Returns the message for the first type that matches, otherwise the throwable's own message,
     * or "未知错误" when that is empty. ConnectException is a subclass of SocketException, so it must
     * be tested before SocketException to get its own message.
     */
    public static String getErrorMessage(Throwable throwable) {
        String errorMsg = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "未知错误";
        Throwable e = throwable;
        // An unresolved host is reported as having no network only when the device is also
        // offline; otherwise it is a general network error.
        if (e instanceof UnknownHostException) {
            if (!NetworkUtils.isConnected(BBMCoreUtil.getContext())) {
                errorMsg = "当前无网络，请检查网络设置";
            } else {
                errorMsg = "网络错误";
            }
        } else if (e instanceof HttpException) {
            errorMsg = "请求失败";
        } else if (e instanceof MalformedJsonException || e instanceof JsonParseException || e instanceof JSONException) {
            // Parse errors keep the original detail after the colon, for example "解析错误:" followed
            // by Gson's message.
            errorMsg = "解析错误" + ":" + e.getMessage();
        } else if (e instanceof ConnectException) {
            errorMsg = "连接失败";
        } else if (e instanceof TimeoutException) {
            errorMsg = "请求超时";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "连接超时";
        } else if (e instanceof SocketException) {
            errorMsg = "连接断开";
        } else if (e instanceof EOFException) {
            errorMsg = "解析异常";
        } else if (e instanceof SSLException) {
            errorMsg = "证书错误";
        }

        return errorMsg;
    }
}
