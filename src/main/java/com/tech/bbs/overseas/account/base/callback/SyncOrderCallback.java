/*
 * Reports the outcome of an order sync, where a failure passes a trade number that may be null.
 * DefaultImpls gives no-op bodies for both methods, so an implementor can delegate either one.
 */
package com.tech.bbs.overseas.account.base.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description : 订单同步回调
 */
public interface SyncOrderCallback {

    /**
     * 订单同步成功
     */
    void onSuccess();

    /**
     * 订单同步失败
     */
    void onFail(@Nullable String tradeNo);

    final class DefaultImpls {

        /**
         * 订单同步成功
         */
        public static void onSuccess(@NotNull SyncOrderCallback callback) {

        }

        /**
         * 订单同步失败
         */
        public static void onFail(@NotNull SyncOrderCallback callback, @Nullable String tradeNo) {

        }

    }

}
