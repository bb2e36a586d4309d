/*
 * Static hooks, each taking the account callback as its first argument, for the account init,
 * login state change and account data events. The login hook also carries paid, member and
 * privilege flags.
 */
package com.tech.bbs.baseservice.plugins.helper;

/**
 * BizAccountHelper.Callback 各方法的默认实现：什么都不做，由应用通过 setCallback 换成自己的处理
 */
public final class AccountCallbackRouter {

    public static void init(BizAccountHelper.Callback callback) {
    }

    public static void loginStateChange(BizAccountHelper.Callback callback, boolean isLogin, boolean isPaid, boolean isMembers, boolean isPrivilege) {
    }

    public static void onInitAccountData(BizAccountHelper.Callback callback) {
    }
}
