/*
 * Turns an Rx stream of ApiResponse values into success and error callbacks for subclasses. onNext
 * sends successful responses to onSuccess and wraps any other response's code and message in an
 * ApiError. onError sorts throwables into fixed codes ("1000" for connection problems, "1002" for
 * DataNullException, "1001" otherwise), each with a readable message. onError and onComplete both
 * end with onFinish.
 */
package com.tech.bbs.network;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.CompositeException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

import com.tech.bbs.network.bean.ApiError;
import com.tech.bbs.network.exception.DataNullException;

public abstract class BaseObserver2<T> extends BaseObserver3<ApiResponse<T>> implements ErrorListener {

    /**
     * Supplies the "1001" error text for non-HTTP failures; subclasses may override it, and the
     * default is the throwable's own message, which can be null.
     */
    protected String extractMessage(Throwable throwable) {
        return throwable.getMessage();
    }

    /**
     * Starts from the throwable's message, or a fixed fallback when it is empty, then overrides it
     * with a fixed text for known types. The instanceof tests run in order, so ConnectException, a
     * subclass of SocketException, must stay ahead of the SocketException branch or it would get
     * that branch's text.
     */
    private String mapErrorMessage(Throwable throwable) {
        String message = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "\u672a\u77e5\u9519\u8bef";
        if (throwable instanceof UnknownHostException) {
            message = "\u7f51\u7edc\u9519\u8bef\uff08\u5305\u62ec\u65e0\u7f51\u7edc\uff09";
        } else if (throwable instanceof HttpException) {
            message = "\u8bf7\u6c42\u5931\u8d25\uff08\u5305\u62ec\u94fe\u63a5\u4e0d\u5b58\u5728\uff09";
        } else if (throwable instanceof MalformedJsonException || throwable instanceof JsonParseException || throwable instanceof JSONException) {
            message = "\u89e3\u6790\u9519\u8bef";
        } else if (throwable instanceof ConnectException) {
            message = "\u8fde\u63a5\u5931\u8d25";
        } else if (throwable instanceof TimeoutException) {
            message = "\u8bf7\u6c42\u8d85\u65f6";
        } else if (throwable instanceof SocketTimeoutException) {
            message = "\u8fde\u63a5\u8d85\u65f6";
        } else if (throwable instanceof SocketException) {
            message = "\u8fde\u63a5\u65ad\u5f00";
        } else if (throwable instanceof EOFException) {
            message = "\u89e3\u6790\u5f02\u5e38";
        } else if (throwable instanceof SSLException) {
            message = "\u8bc1\u4e66\u9519\u8bef";
        }
        // An Rx mapper returning null means the response carried no data
        if ("The mapper function returned a null value.".equals(message)) {
            return "\u65e0\u6570\u636e";
        }
        return message;
    }

    private String parseErrorBody(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                // OkHttp's ResponseBody.string() consumes the body, so it can be read only once;
                // an IOException while reading gives null.
                return errorBody != null ? errorBody.string() : null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return extractMessage(throwable);
        }
    }

    @Override
    public void onComplete() {
        this.onFinish();
    }

    public abstract void onFinish();

    public abstract void onSuccess(ApiResponse<T> value);

    @Override
    public void onError(@NonNull Throwable throwable) {
        String messageCopy = mapErrorMessage(throwable);

        // These three types are tested before the CompositeException unwrap, so a timeout wrapped
        // in a composite reaches code "1000" only through the recursive call on its first cause.
        if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            onError(new ApiError("1000", "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", messageCopy));
        } else {
            if (throwable instanceof CompositeException) {
                // Report the first wrapped cause instead of the composite
                List<Throwable> exceptions = ((CompositeException) throwable).getExceptions();
                if (exceptions.size() > 0) {
                    // The recursive call already runs onFinish, so this return keeps it from
                    // running twice; an empty composite falls through to the "1001" branch.
                    onError(exceptions.get(0));
                    return;
                }
            }
            if (throwable instanceof DataNullException) {
                onError(new ApiError("1002", "data is null", messageCopy));
            } else {
                String msg = parseErrorBody(throwable);
                onError(new ApiError("1001", msg, messageCopy));
            }
        }
        this.onFinish();
    }

    @Override
    public void onNext(@NonNull ApiResponse<T> value) {
        if (value.isSuccess()) {
            onSuccess(value);
        } else {
            // A non-success business response goes to the error listener but not to onFinish,
            // which still comes from onComplete.
            onError(new ApiError(value.getCode(), value.getMessage(), "\u4e1a\u52a1\u9519\u8bef"));
        }
    }
}
