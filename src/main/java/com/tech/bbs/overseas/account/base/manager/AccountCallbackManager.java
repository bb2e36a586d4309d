/*
 * Static registry of account callbacks kept in a copy-on-write list, so the list can be read while
 * callbacks are added or removed from other threads.
 */
package com.tech.bbs.overseas.account.base.manager;

import com.tech.bbs.overseas.account.base.callback.AccountCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description : 账号状态回调的注册表，账号业务在状态变化时通知
 */
public final class AccountCallbackManager {
    private static final List<AccountCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    private AccountCallbackManager() {
    }

    public static void addCallback(AccountCallback callback) {
        // Skips null and callbacks already present, so each one is held at most once.
        if (callback != null && !CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    /**
     * Removing a callback that was never added changes nothing.
     */
    public static void removeListener(AccountCallback callback) {
        CALLBACKS.remove(callback);
    }
}
