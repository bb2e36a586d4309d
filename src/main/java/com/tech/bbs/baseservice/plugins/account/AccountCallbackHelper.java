/*
 * Empty static body behind the default onStart of IAccountCallback; the callback goes unused.
 */
package com.tech.bbs.baseservice.plugins.account;

/**
 * IAccountCallback 中带默认行为的方法：onStart 什么都不做
 */
public final class AccountCallbackHelper {

    public static void onStart(IAccountCallback callback) {
    }
}
