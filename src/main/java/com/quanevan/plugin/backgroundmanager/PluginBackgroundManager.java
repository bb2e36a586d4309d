/*
 * App module that ties the background exit timer to the app lifecycle: going to the background
 * starts ExitAppWork's countdown, and returning to the foreground cancels it.
 */
package com.quanevan.plugin.backgroundmanager;

import android.content.Context;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.tech.bbs.base.proxy.LogUtil;

public class PluginBackgroundManager extends AppModule {

    public PluginBackgroundManager(Context application) {
        super(application);
        LogUtil.e(desc(), "重新编译");
    }

    @Override
    public String desc() {
        return "后台管理";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.backgroundManagerModule;
    }

    @Override
    public void onAppBackground() {
        ExitAppWork.startWork();
        super.onAppBackground();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        // Cancelling here stops a pending timer, so the exit happens only if the app stays in the
        // background for the full threshold.
        ExitAppWork.cancelWork();
    }
}
