/*
 * Sets up the analytics module named "analysis_sharjah" as an app module and forwards home-page
 * creation to SharjahHomePageHelper. initSDK builds a config bean from the app key, channel and
 * debug flag, with page-view monitoring on. It then sets project and product IDs on
 * SharjahProjectHelper before BBAnalysis.initModule, and installs a param fetcher backed by
 * AiolosAnalysisManager. SharjahAnalysis.init() sits outside the try, so it runs even when those
 * earlier steps throw.
 */
package com.jalnoren.plugin.sharjah;

import android.content.Context;
import android.os.Build;

import com.jalnoren.base.AppModule;
import com.jalnoren.channel.ChannelUtil;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil2;
import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.helper.BaseSharjahAssistHelper;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.AppContextHolder;

/**
 * 中台统计组件
 */
public class PluginSharjah extends AppModule {

    public static final String TAG = "sharjah";

    public PluginSharjah(Context application) {
        super(application);
    }

    @Override
    public String getModuleName() {
        return "Sharjah";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override public boolean autoRegister() {
        // isOppo6Device is checked first; on a matching device the module never auto-registers,
        // whatever the global flag says.
        return !isOppo6Device() && AppContextHolder.isAutoRegisterEnabled();
    }

    @Override public String desc() {
        return "中台统计组件";
    }

    @Override
    public void initSDK() {
        super.initSDK();

        AnalysisModuleInfo moduleInfo = new AnalysisModuleInfo();
        moduleInfo.setModuleName("analysis_sharjah");

        SharjahAnalysisModuleConfigBuildBean sharjahModuleConfig = new SharjahAnalysisModuleConfigBuildBean();
        sharjahModuleConfig.setAppKey(AppStateUtil.getAppKey());
        sharjahModuleConfig.setChannel(ChannelUtil.getChannel());
        sharjahModuleConfig.setDebug(AppContextHolder.isDebug());
        sharjahModuleConfig.setPageViewsMonitor(true);
        moduleInfo.setConfigBuildBean(sharjahModuleConfig);

        try {
            // The IDs are set before initModule, so they are in place when the module starts.
            SharjahProjectHelper.setProjectID(AppStateUtil.getProjectId());
            SharjahProjectHelper.setProductID(AppStateUtil.getProductId());
            BBAnalysis.getInstance().initModule(moduleInfo);
            // The fetcher holds no values of its own. Each call asks the AiolosAnalysisManager
            // singleton afresh, so a later session ID is picked up.
            BaseSharjahAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {
                @Override public String getCurrentSessionId() {
                    return AiolosAnalysisManager.getInstance().getCurrentSessionId();
                }

                @Override public String getDeviceInitInfo() {
                    return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化
        com.ralbetec.jalnoren.analysis.sharjah.SharjahAnalysis.init();

    }

    @Override public void onHomePageCreate() {
        super.onHomePageCreate();
        // Runs after the base class hook, once per call.
        SharjahHomePageHelper.onHomePageCreate();
    }

    public boolean isOppo6Device() {
        // True only when the API level is exactly 23 (Android 6.0) and DeviceUtil2.isOppo()
        // reports true; API 22 or 24 on the same device gives false.
        return Build.VERSION.SDK_INT == 23 && DeviceUtil2.isOppo();
    }
}
