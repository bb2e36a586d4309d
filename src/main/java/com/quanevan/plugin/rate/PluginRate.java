/*
 * Exposes the rating feature as an app module that is its own RatePlugin implementation and
 * forwards each call to a rate manager. After SDK init, and only in the main process, it hooks
 * config refreshes to RateGuideManager and registers a home link through RateDisplayManager.
 * Creating the home page adds debug entries. Display checks read RateDisplayManager, while dialog
 * requests go to RateGuideManager. Store review launch and feedback submission each use a fresh
 * RateManager. showRate only logs and returns false.
 */
package com.quanevan.plugin.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quanevan.app.App;
import com.quanevan.bean.RateDialogThemeBean;
import com.quanevan.plugin.rate.logic.RateThemeManager;
import com.quanevan.plugin.rate.manager.RateDebugEntries;
import com.quanevan.plugin.rate.manager.RateDisplayManager;
import com.quanevan.plugin.rate.manager.RateGuideManager;
import com.quanevan.plugin.rate.manager.RateManager;
import com.quanevan.plugins.interfaces.RatePlugin;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseAppModule;

public class PluginRate extends BaseAppModule<RatePlugin> implements RatePlugin{

    /**
     * Also serves as the value of desc() and as the tag for every showLog call.
     */
    public static final String TAG = "评分组件";
    public static void showLog(String msg){
        LogUtil.i(TAG,msg);
    }

    public PluginRate(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return TAG;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Rate";
    }

    @Override
    protected RatePlugin getModuleImpl() {
        return this;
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
    public void afterSDKInit() {
        super.afterSDKInit();
        // Outside the main process neither hook is installed, so config refreshes there never
        // reach RateGuideManager and no home link is registered.
        if (BBHelper.isMainProcessCached()) {
            // The success flag is ignored, so onConfigUpdated runs after every config request,
            // whether it failed or succeeded.
            ConfigManager.getInstance().addRequestCallback((success)->{
                RateGuideManager.getInstance().onConfigUpdated();
            });
            RateDisplayManager.getInstance().registerHomeLink();
        }
    }

    @Override
    public void onHomePageResume(Activity page) {
        super.onHomePageResume(page);

    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        // Runs on each home page creation, so the debug entries are added again if the home
        // activity is recreated.
        RateDebugEntries.addDebugEntries();
    }

    @Override
    public void initTheme(RateDialogThemeBean rateDialogThemeBean) {
        RateThemeManager.INSTANCE.setTheme(rateDialogThemeBean);
    }

    @Override
    public boolean showRate(String localFeedBackKey, String keyFirst, boolean localFeedBackHasCleaned, boolean needThanks) {
        // Shows no dialog; the false return tells the caller that nothing was displayed.
        showLog("调整businessSDK的时候发现此api是国内专有业务，谷歌不用实现");
        return false;
    }

    @Override
    public void googleRateInApp(String packageName, String from) {
        // The activity is read from App at call time; if no activity is current, the value passed
        // is whatever App holds at that moment.
        new RateManager().launchReview(packageName,from,App.getInstance().currentActivity);
    }

    @Override
    public boolean canShowRateDialog() {
        // Answers the same check as canShowRateInWelcomePage, so a button trigger and the welcome
        // page are gated alike.
        return RateDisplayManager.getInstance().canShowByButton();
    }

    @Override
    public void showRateDialog(String source) {
        // The source string is handed on unchanged; RateGuideManager decides whether a dialog
        // actually appears.
        RateGuideManager.getInstance().onRouteRateTriggered(source);
    }

    @Override
    public void postFeedback(String level, String reason, String content) {
        new RateManager().submitFeedback(level,reason,content);

    }

    @Override
    public boolean canShowRateDialogInWindowLinks() {
        return RateDisplayManager.getInstance().canShowInWindowLink();
    }

    @Override
    public boolean canShowRateInWelcomePage() {
        return RateDisplayManager.getInstance().canShowByButton();
    }

    @Override
    public void showRateDialogFromRoute(String activity, String from, String linkFrom) {
        RateGuideManager.getInstance().showFromRoute(activity, from, linkFrom);
    }
}
