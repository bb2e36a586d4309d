/*
 * Implements the Rate module interface by forwarding each call to the rate singletons (config,
 * stats, theme backgrounds), and hooks rate logic into the module lifecycle. initSDK initializes
 * the rate config. afterSDKInit, in the main process only, makes each config request refresh
 * RateStats. Creating the home page triggers the home-page rate check.
 */
package com.jalnoren.plugin.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.bean.RateDialogThemeBean;
import com.jalnoren.plugin.rate.logic.RateBackgrounds;
import com.jalnoren.plugin.rate.manager.RateConfigManager;
import com.jalnoren.plugin.rate.manager.RateExitHandler;
import com.jalnoren.plugin.rate.manager.RateManager;
import com.jalnoren.plugin.rate.manager.RateStats;
import com.jalnoren.plugins.interfaces.RateModuleInterface;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Rate 插件
 */
public class PluginRate extends AppModule<RateModuleInterface> implements RateModuleInterface {

    public PluginRate(Context context) {
        super(context);
    }

    @Override
    public boolean canShowRateDialogInWindowLinks() {
        return RateConfigManager.getInstance().canShowInWindowLinks();
    }

    @Override
    public boolean canShowRateInWelcomePage() {
        return RateConfigManager.getInstance().canShowInWelcomePage();
    }

    /**
     * Whether the dialog may show is decided by RateStats, while the window-links and welcome-page
     * checks above come from RateConfigManager.
     */
    @Override
    public boolean canShowRateDialog() {
        return RateStats.getInstance().canShowRateDialog();
    }

    @Override
    public void showRateDialogInWindowLinks(String source) {
        RateStats.getInstance().showRateDialogInWindowLinks(source);
    }

    @Override
    public void showRateDialog(String source) {
        RateStats.getInstance().showRateDialog(source);
    }

    @Override
    public void showRateDialog(String type, String source, String subType) {
        RateStats.getInstance().showRateDialog(type, source, subType);
    }

    @Override
    public void initTheme(RateDialogThemeBean rateDialogThemeBean) {
        RateBackgrounds.INSTANCE.setTheme(rateDialogThemeBean);
    }

    @Override
    public void googleRateInApp(String source, String subType) {
        // A new exit handler is created for each call, and it receives the activity that is
        // current at the time of the call.
        new RateExitHandler().googleRateInApp(source, subType, App.get().currentActivity);
    }

    @Override
    public void postFeedback(String source, String subType, String emailTitle) {
        // Also uses a new handler per call, with no activity passed.
        new RateExitHandler().postFeedback(source, subType, emailTitle);
    }

    @Override
    protected RateModuleInterface getModuleImpl() {
        // The module is its own implementation, so callers that get the interface through
        // AppModule reach these same forwarding methods.
        return this;
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (AppContextHolder.isMainProcess()) {
            // The callback ignores isFirstRequest, so every completed config request calls
            // onConfigUpdated; other processes register nothing.
            ConfigManager.getInstance().addRequestCallback(isFirstRequest -> RateStats.getInstance().onConfigUpdated());
        }
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // The rate config is initialized after the base SDK setup has run.
        RateConfigManager.getInstance().init();
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        // The home-page rate check runs after the base class has handled the page's creation.
        RateManager.checkOnHomePage();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
    }

    @Override
    public String getModuleName() {
        return "Rate";
    }

    @Override
    public String desc() {
        return "评分组件";
    }
}
