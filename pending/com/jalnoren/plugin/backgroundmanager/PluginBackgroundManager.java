/*
 * Hooks the app lifecycle events of the module base class and relays them to AppLifecycleHandler,
 * returning itself as the module implementation. The handler sees backgrounding before the base
 * class does, and sees foregrounding after it.
 */
package com.jalnoren.plugin.backgroundmanager;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleNames;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Description:后台监听能力
 */
public class PluginBackgroundManager extends AppModule {

    public PluginBackgroundManager(Context mContext) {
        super(mContext);
        // Logs at error level on every construction, tagged with the desc() text.
        LogUtil.e(desc(),"重新编译");
    }

    @Override
    public void onAppBackground() {
        AppLifecycleHandler.onBackground();
        super.onAppBackground();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        AppLifecycleHandler.onForeground();
    }

    @Override
    public String desc() {
        return "后台管理";
    }

    @Override
    public String getModuleName() {
        return ModuleNames.BACKGROUND_MANAGER;
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }
}
