/*
 * Static, non-instantiable helpers that write a debug log line under AppModuleManager's tag. The
 * line names the module when it reaches the SDK init step or the after-init step.
 */
package com.tech.bbs.baseservice;

import com.tech.bbs.base.proxy.LogUtil;

/**
 * AppModuleManager.InitSDKCallback 中单个组件回调的默认实现：只记录是哪个组件
 */
public final class SdkCallbackHelper {

    private SdkCallbackHelper() {
    }

    public static void initSDKCallback(AppModuleManager.InitSDKCallback callback, String moduleName) {
        LogUtil.d(AppModuleManager.TAG + " initSDKCallback " + moduleName);
    }

    public static void afterSDKInitCallback(AppModuleManager.InitSDKCallback callback, String moduleName) {
        LogUtil.d(AppModuleManager.TAG + " afterSDKInitCallback " + moduleName);
    }
}
