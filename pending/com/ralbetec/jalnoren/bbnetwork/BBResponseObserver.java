/*
 * Turns a stream of Retrofit responses into success, failure and finish callbacks for subclasses.
 * onNext sends a 2xx response with a non-null body to onSuccess and every other response to
 * onFailure, with a Throwable built from the status code and message. onError sends stream errors
 * to onFailure with a null response. Any exception thrown by a subclass callback is caught,
 * wrapped with a "-995_" prefix, logged and printed, so it does not reach the stream. The default
 * onFailure forwards to notifyFailure, so a subclass can override either hook.
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import retrofit2.Response;

public abstract class BBResponseObserver<T> extends BBObserver<Response<T>> {

    public void onSuccess(@NonNull T t) {

    }

    public void onFailure(@Nullable Response<T> t, @NonNull Throwable e) {
        // The response is dropped here, so subclasses that only need the error can override
        // notifyFailure instead.
        notifyFailure(e);
    }

    public void notifyFailure(@NonNull Throwable e) {

    }

    public void onFinish() {

    }

    /**
     * should not override this method
     */
    @Override
    public final void onNext(@NonNull Response<T> tResponse) {
        try {
            if (tResponse.isSuccessful()) {
                handleResponse(tResponse);
            } else {
                // Non-2xx status: the response is still passed along so the subclass can read its
                // error body or headers.
                onFailure(tResponse, buildResponseError(tResponse));
            }
        } catch (Throwable throwable) {
            Throwable wrapError = wrapError(throwable);
            wrapError.printStackTrace();
            // onFailure is subclass code and may itself throw, so it gets its own catch; otherwise
            // the exception would escape onNext.
            try {
                onFailure(tResponse, wrapError);
            } catch (Throwable wrapError2) {
                wrapError(wrapError2).printStackTrace();
            }
        }
    }

    /**
     * should not override this method
     */
    @Override
    public final void onComplete() {
        try {
            onFinish();
        } catch (Throwable throwable) {
            Throwable wrapError = wrapError(throwable);
            wrapError.printStackTrace();
        }
    }

    /**
     * should not override this method
     */
    @Override
    public final void onError(@NonNull Throwable e) {
        try {
            // The response is null because no HTTP response exists. The "-999_" prefix marks
            // stream errors, unlike the "-995_" prefix on wrapped callback exceptions.
            onFailure(null, new Throwable("-999_" + e.getMessage()));
        } catch (Throwable throwable) {
            Throwable wrapError = wrapError(throwable);
            wrapError.printStackTrace();
        }
    }

    public void handleResponse(@NonNull Response<T> tResponse) {
        // A successful status with an empty body, such as 204, is treated as a failure, so
        // onSuccess always receives a non-null value.
        if (tResponse.body() != null) {
            onSuccess(tResponse.body());
        } else {
            onFailure(tResponse, buildResponseError(tResponse));
        }
    }

    private Throwable buildResponseError(Response<T> tResponse) {
        // For example, a 404 with reason "Not Found" yields the message "code:404,message:Not
        // Found".
        return new Throwable("code:" + tResponse.code() + ",message:" + tResponse.message());
    }

    private Throwable wrapError(Throwable throwable) {
        Throwable result = new Throwable("-995_" + throwable.toString());
        // Copies the original stack trace, so the printed trace points at the code that threw, not
        // at this method.
        result.setStackTrace(throwable.getStackTrace());
        NetworkUtil.logError("BBNetwork", result);
        return result;
    }
}
