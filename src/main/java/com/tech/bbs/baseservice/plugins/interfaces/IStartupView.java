/*
 * Plugin contract for the startup screen: it adds and removes the startup view, shows the cold and
 * hot startup activities, and holds a flag for refreshing data on warm start. Callers can also
 * change the hot-load ad interval or turn hot loading off, in general or during pay.
 * setCreateCustomAction takes a function from Context to a BaseStartupView, so a caller can supply
 * its own view.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import android.content.Context;

import com.tech.bbs.baseservice.template.startupview.BaseStartupView;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 启动页状态
 */
public interface IStartupView extends IBasePlugin {

    //是否需要暖启动刷新数据
    boolean isNeedRefreshData();

    /**
     * Setter for the flag that isNeedRefreshData reads.
     */
    void setNeedRefreshData(boolean isNeedRefreshData);

    //添加StartupView
    void addStartupView();

    //移除StartupView
    void removeStartupView();

    //是否在StartupActivity中
    boolean isInActivityStartup();

    //显示热启动页
    void showHotStartupActivity();

    //显示启动页
    void showStartupActivity();

    /**
     * 修改热启动的广告间隔
     */
    void updateHotLoadSplashIntervalTime(long interval);

    void reportEventAppHotLoadingTimes(int sceneType);

    void setCreateCustomAction(@NotNull Function1<? super Context, ? extends BaseStartupView> action);

    void setDisableHotLoading(boolean disable);

    void setDisableHotLoadingInPay(boolean disable);
}
