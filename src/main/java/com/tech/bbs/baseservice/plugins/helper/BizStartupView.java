/*
 * Entry point for the startup view module: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton. Here every setter drops its value, every show or add
 * call does nothing, and both checks are false.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.content.Context;
import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IStartupView;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;
import com.tech.bbs.baseservice.template.startupview.BaseStartupView;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * 启动页组件的入口；组件不在应用里时没有启动页
 */
public class BizStartupView extends BaseManagerTemplate<IStartupView> implements IStartupView {

    private static final BizStartupView INSTANCE = new BizStartupView();

    public static IStartupView getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizStartupView getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.StartupView;
    }

    /**
     * Always false; setNeedRefreshData below does not store its flag, so a value set there is
     * never read back.
     */
    @Override
    public boolean isNeedRefreshData() {
        return false;
    }

    @Override
    public void setNeedRefreshData(boolean isNeedRefreshData) {
    }

    @Override
    public void addStartupView() {
    }

    @Override
    public void removeStartupView() {
    }

    /**
     * False, so callers never treat the app as being inside the startup activity.
     */
    @Override
    public boolean isInActivityStartup() {
        return false;
    }

    @Override
    public void showHotStartupActivity() {
    }

    @Override
    public void showStartupActivity() {
    }

    /**
     * The interval, scene type, custom view factory and both hot loading switches below are all
     * ignored and nothing is stored.
     */
    @Override
    public void updateHotLoadSplashIntervalTime(long interval) {
    }

    @Override
    public void reportEventAppHotLoadingTimes(int sceneType) {
    }

    @Override
    public void setCreateCustomAction(@NotNull Function1<? super Context, ? extends BaseStartupView> action) {
    }

    @Override
    public void setDisableHotLoading(boolean disable) {
    }

    @Override
    public void setDisableHotLoadingInPay(boolean disable) {
    }
}
