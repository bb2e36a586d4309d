/*
 * Base class for app components. The constructor keeps the application context, and each stage
 * callback, release included, has an empty default body. Version, dependency and thread answers
 * come from constants or BBAppHelper.
 */
package com.tech.bbs.baseservice.module;

import android.content.Context;

import com.tech.bbs.base.BBModule;
import com.tech.bbs.baseservice.BBAppHelper;

/**
 * 应用组件：由 AppModuleManager 按 manifest 里的 plugin_* 配置加载、注册，并在应用的各个阶段回调。
 * 所有回调默认什么都不做，子类按需重写。
 */
public abstract class BBAppModule<T> extends BBModule<T> {

    /**
     * Application 的 Context
     */
    protected final Context mContext;

    public BBAppModule(Context context) {
        // A null context yields a null mContext; otherwise the application context is kept, so the
        // module holds no Activity.
        mContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * 是否注册到应用里，返回 false 时加载后不注册
     */
    public boolean autoRegister() {
        return true;
    }

    /**
     * 回调顺序的优先级，数值越大越先回调
     */
    public int getPriority() {
        // Modules that don't override this all share 0, so this method leaves their order among
        // themselves undecided.
        return 0;
    }

    /**
     * 回调是否在主线程执行，默认取全局设置
     */
    public boolean callbackOnUIThread() {
        return BBAppHelper.callbackOnUIThread();
    }

    /**
     * 是否必须在主线程执行 initSDK（优先于全局的异步初始化设置）
     */
    public boolean forceInitSDKOnUIThread() {
        return false;
    }

    @Override
    public int getVersionCode() {
        // Reports the app's version from BBAppHelper, so modules that don't override it all share
        // one version.
        return BBAppHelper.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }

    @Override
    public String[] listDependencies() {
        // A fresh empty array means no dependencies.
        return new String[0];
    }

    @Override
    public void release() {
    }

    /**
     * 组件注册完成
     */
    public void onModuleRegistered() {
    }

    /**
     * 所有组件加载完成
     */
    public void afterInitModule() {
    }

    public void onApplicationCreate() {
    }

    /**
     * 同意隐私协议后初始化 SDK
     */
    public void initSDK() {
    }

    /**
     * 所有组件的 SDK 初始化及预加载完成
     */
    public void afterSDKInit() {
    }

    /**
     * 允许采集隐私数据
     */
    public void onPrivacyDataCollect() {
    }

    public void onFirstActivityCreate() {
    }

    public void onFirstActivityCreateAfterSDKInit() {
    }

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }

    public void onProcessForeground() {
    }

    public void onProcessBackground() {
    }

    public void onExit() {
    }
}
