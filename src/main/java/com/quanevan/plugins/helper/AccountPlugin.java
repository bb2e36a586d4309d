/*
 * Combines an account plug-in entry point with static auto-login helpers. autoLoginIfNeeded calls
 * thirdLoginAuto only when the config flag is true, no user is logged in and no cancel time is
 * stored. A cancel stores the current time, which blocks later attempts until
 * clearLoginCancelRecord removes it. Every path of autoLoginIfNeeded runs onComplete once when it
 * is non-null. The class also serves as its own default module for the AdPlugin contract, whose
 * preload and close methods have empty bodies.
 */
package com.quanevan.plugins.helper;

import android.content.Context;

import com.quanevan.plugins.interfaces.AdPlugin;
import com.quanevan.plugins.interfaces.PluginCallbacks;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.overseas.account.base.callback.RequestCallback;

public class AccountPlugin extends BaseManagerTemplate<AdPlugin> implements AdPlugin {

    private final static AccountPlugin INSTANCE = new AccountPlugin();

    public static AdPlugin getModule() {
        return INSTANCE.getImpl();
    }

    @Override
    protected AdPlugin getDefaultModule() {
        // INSTANCE itself is supplied as the default module.
        return this;
    }

    /**
     * 检查是否存在登录取消记录
     */
    private static boolean isLoginCancelledRecently() {
        // Any stored time above zero counts, however old, so the check has no time window; an
        // absent key reads as 0 and returns false.
        long cancelTime = SpUtil.getLong("ACCOUNT_USER_CANCEL_LOGIN_TIME", 0L);
        return cancelTime > 0;
    }

    /**
     * 清除登录取消相关的状态记录，允许自动登录重新生效
     */
    public static void clearLoginCancelRecord() {
        SpUtil.remove("ACCOUNT_USER_CANCEL_LOGIN_TIME");
        // Clears the login-tip time along with the cancel time.
        SpUtil.remove("ACCOUNT_LOGIN_TIP_EXPLORE_TIME");
    }


    /**
     * 配置开启自动登录、未登录且无登录取消记录时才尝试自动登录
     */
    public static void autoLoginIfNeeded(android.content.Context context, final Runnable onComplete) {
        // The default is FALSE, so a missing config disables auto-login. Boolean.TRUE.equals below
        // also treats a null result as off. Each skip path still runs onComplete so the caller's
        // flow continues.
        Boolean isAutoLogin = ConfigManager.getInstance().getConfig("matrix_Account_Config", "isAutoLogin", Boolean.FALSE, Boolean.class);
        // 配置未开启自动登录，或用户已登录，或存在登录取消记录，直接执行回调
        if (!Boolean.TRUE.equals(isAutoLogin) || AccountManager.getData().isLogin() || isLoginCancelledRecently()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        // Only a cancel records a timestamp. A failure leaves no record, so the next call tries
        // again, and each outcome still runs onComplete.
        AccountManager.getAccountBusiness().thirdLoginAuto(context, new RequestCallback<Object>() {
            @Override
            public void onCancel() {
                markLoginCancelled();
                if (onComplete != null) {
                    onComplete.run();
                }
            }

            @Override
            public void onFail(String error) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }

    /**
     * 标记登录已取消
     */
    public static void markLoginCancelled() {
        // Stores the current milliseconds; because any positive value blocks auto-login, this
        // lasts until clearLoginCancelRecord is called.
        SpUtil.putLong("ACCOUNT_USER_CANCEL_LOGIN_TIME", System.currentTimeMillis());
    }

    @Override
    public void preload() {

    }

    @Override
    public void show(Context context, LoadCallback callback) {
        PluginCallbacks.runCallback(this, context, callback);
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Account";
    }

    @Override
    public void close() {

    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    @Override
    public String getAdUnitId() {
        return "";
    }
}
