/*
 * Generic result listener with success, cancel and fail paths. ERROR_SKIP_RESULT exists both on
 * the interface and in Companion with identical text, so either reference compares equal. Only
 * onCancel has a no-op default in DefaultImpls.
 */
package com.tech.bbs.overseas.account.base.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description : 请求的结果回调
 */
public interface RequestCallback<T> {

    /**
     * 跳过结果的错误标识
     */
    @NotNull
    String ERROR_SKIP_RESULT = "SKIP_RESULT";

    /**
     * Singleton handle to Companion, giving Kotlin-style access to the same constant.
     */
    @NotNull
    Companion companion = Companion.instance;

    /**
     * 请求成功
     */
    void onSuccess(T data);

    /**
     * 请求取消
     */
    void onCancel();

    /**
     * 请求失败
     */
    void onFail(@Nullable String error);

    final class Companion {

        /**
         * 跳过结果的错误标识
         */
        @NotNull
        public static final String ERROR_SKIP_RESULT = "SKIP_RESULT";
        static final Companion instance = new Companion();

        private Companion() {
        }

    }

    /**
     * onSuccess and onFail have no defaults here, so implementors must supply both.
     */
    final class DefaultImpls {

        /**
         * 请求取消
         */
        public static <T> void onCancel(@NotNull RequestCallback<T> callback) {

        }

    }

}
