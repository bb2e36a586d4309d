/*
 * Receives the outcome of a user-state check: not bound, bound, a network error, a required
 * re-login carrying a code, or a delete application carrying a sign. Only onLogin and
 * onApplyDelete get no-op defaults in DefaultImpls, so onNotBind, onBind and onError must be
 * implemented by every implementor.
 */
package com.tech.bbs.overseas.account.base.callback;

import com.tech.bbs.network.bean.NetworkError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description : 检查的用户转态
 */
public interface CheckSyncOrderCallback {

    /**
     * 未绑定账号的结果回调
     */
    void onNotBind();

    /**
     * 已经绑定的结果回调
     */
    void onBind();

    /**
     * 调用接口检查用户状态失败
     */
    void onError(@NotNull NetworkError error);

    /**
     * 需要重新登录
     */
    void onLogin(@Nullable String code);

    /**
     * 申请删除
     */
    void onApplyDelete(@Nullable String sign);

    /**
     * Both bodies are empty, so delegating here silently drops the code or sign.
     */
    final class DefaultImpls {

        /**
         * 需要重新登录
         */
        public static void onLogin(@NotNull CheckSyncOrderCallback callback, @Nullable String code) {

        }

        /**
         * 申请删除
         */
        public static void onApplyDelete(@NotNull CheckSyncOrderCallback callback, @Nullable String sign) {

        }

    }

}
