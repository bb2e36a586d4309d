/*
 * Turns a Retrofit Response stream into a few callbacks. A successful response with a body goes to
 * onResult. A non-successful status, a null body, a transport error or an exception thrown by a
 * callback all end in onRequestFailure, which by default forwards to onFailure. The RxJava entry
 * points are final, so subclasses customise only the hooks, and exceptions escaping the hooks are
 * wrapped, logged through DynamicHeaderUtil and printed instead of reaching RxJava.
 */
package com.tech.bbs.bbnetwork;

import com.tech.bbs.bbnetwork.util.DynamicHeaderUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import retrofit2.Response;

public abstract class BBResponseObserver<T> extends BBObserver<Response<T>> {

    /**
     * 统一包装异常，添加 -995 前缀并上报
     */
    private Throwable wrapThrowable(Throwable throwable) {
        // Example: an IllegalStateException("x") becomes a Throwable with message
        // "-995_java.lang.IllegalStateException: x", carrying the original stack trace but no
        // cause.
        Throwable newThrow = new Throwable("-995_" + throwable.toString());
        newThrow.setStackTrace(throwable.getStackTrace());
        DynamicHeaderUtil.logError("BBNetwork", newThrow);
        return newThrow;
    }

    private Throwable createHttpError(Response<T> response) {
        // Example: status 404 with message "Not Found" gives "code:404,message:Not Found".
        return new Throwable("code:" + response.code() + ",message:" + response.message());
    }

    // ======================== 以下方法供子类实现 ========================

    /**
     * 网络请求成功的结果
     */
    public void onResult(@NonNull T t) {
    }

    /**
     * 网络请求失败的异常或错误信息
     */
    public void onFailure(@NonNull Throwable throwable) {
    }

    /**
     * 请求结束
     */
    public void onFinish() {
    }

    /**
     * 请求过程中出现异常或错误
     * response为null，则请求过程出现异常
     */
    public void onRequestFailure(@Nullable Response<T> response, @NonNull Throwable throwable) {
        // Overriding this without calling super stops onFailure from being called.
        onFailure(throwable);
    }

    @Override
    public final void onNext(@NonNull Response<T> response) {
        try {
            if (response.isSuccessful()) {
                handleResponse(response);
            } else {
                onRequestFailure(response, createHttpError(response));
            }
        } catch (Throwable throwable) {

            // 上报，并返回带 -995 前缀的异常
            Throwable newThrow = wrapThrowable(throwable);
            newThrow.printStackTrace();

            try {
                // response is the original one, possibly successful, since the failure came from a
                // callback; if this call throws too, that error is only wrapped, logged and
                // printed.
                onRequestFailure(response, newThrow);
            } catch (Throwable throwable1) {
                Throwable finalException = wrapThrowable(throwable1);
                finalException.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        try {
            // response is null here and only the message is kept, so a throwable with no message
            // becomes "-999_null".
            onRequestFailure(null, new Throwable("-999_" + throwable.getMessage()));
        } catch (Throwable throwable1) {
            wrapThrowable(throwable1).printStackTrace();
        }
    }

    @Override
    public final void onComplete() {
        try {
            // RxJava calls onComplete only when no onError came, so onFinish does not run after a
            // transport error.
            onFinish();
        } catch (Throwable throwable) {
            wrapThrowable(throwable).printStackTrace();
        }
    }

    public void handleResponse(@NonNull Response<T> response) {
        if (response.body() != null) {
            onResult(response.body());
        } else {
            onRequestFailure(response, createHttpError(response));
        }
    }
}
