/*
 * Listener for account events: login state changes, user data changes and in-app order changes.
 * DefaultImpls supplies static no-op bodies that take the callback as their first argument, the
 * shape Kotlin uses for interface default methods, so Java implementors can delegate to them.
 */
package com.tech.bbs.overseas.account.base.callback;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 用户账号的回调接口
 */
public interface AccountCallback {

    /**
     * 用户登录状态改变
     */
    void onLoginStateChange(boolean isLogin);

    /**
     * 用户数据改变
     */
    void onChangeUserData();

    /**
     * 通知在内用户的订单数据的改变
     */
    void onChangeInAppOrder();

    /**
     * Each method here ignores its arguments and does nothing.
     */
    final class DefaultImpls {

        /**
         * 用户登录状态改变
         */
        public static void onLoginStateChange(@NotNull AccountCallback callback, boolean isLogin) {

        }

        /**
         * 用户数据改变
         */
        public static void onChangeUserData(@NotNull AccountCallback callback) {

        }

        /**
         * 通知在内用户的订单数据的改变
         */
        public static void onChangeInAppOrder(@NotNull AccountCallback callback) {

        }

    }

}
