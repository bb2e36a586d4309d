/*
 * Adapts Retrofit's Callback into two hooks: onSuccess for 2xx responses and onFail, with a
 * numeric code and readable message, for everything else. Non-2xx responses and transport failures
 * both map to code 3000. An exception thrown from onSuccess is caught and reported as 9999 with
 * its message. getErrorMessage turns a transport Throwable into a short Chinese message chosen by
 * exception type.
 */
package com.tech.bbs.wmrecommend.core.network.base;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.tech.android.util.NetworkUtils;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.base.BBHelper;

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

public abstract class BaseCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // isSuccessful means a 2xx code; a 404, for example, becomes onFail(3000,
            // "404_resopnse error").
            if (response.isSuccessful()) {
                onSuccess(call, response);
            } else {
                try {
                    onFail(3000, response.code() + "_resopnse error");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Catches exceptions from onSuccess, including those raised inside the caller's own
            // success handler.
            e.printStackTrace();
            try {
                // The nested try keeps an exception thrown by onFail itself from escaping
                // onResponse.
                onFail(9999, e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // Exceptions from onFail are logged rather than rethrown.
            onFail(3000, getErrorMessage(t));
        } catch (Exception e) {
            WMRLog.e("WMR_请求", e.getMessage());
        }
    }

    public abstract void onFail(int resultCode, String msg);

    public static String getErrorMessage(Throwable error) {
        // The raw message is the fallback for unmatched types; a null or empty message becomes a
        // fixed unknown-error text.
        String msg = !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "未知错误";
        if (error instanceof UnknownHostException) {
            //网络
            if (!NetworkUtils.isConnected(BBHelper.getApplicationContext())) {
                return "当前无网络，请检查网络设置";
            }
            return "网络错误";
        } else if (error instanceof HttpException) {
            //服务器
            return "请求失败";
        } else if (error instanceof MalformedJsonException ||
                error instanceof JsonParseException ||
                error instanceof JSONException) {
            return "解析错误:" + error.getMessage();
        } else if (error instanceof ConnectException) {
            return "连接失败";
        } else if (error instanceof TimeoutException) {
            return "请求超时";
        } else if (error instanceof SocketTimeoutException) {
            return "连接超时";
        } else if (error instanceof SocketException) {
            return "连接断开";
        } else if ((error instanceof EOFException)) {
            return "解析异常";
        } else if (error instanceof SSLException) {
            return "证书错误";
        }
        return msg;
    }
}
