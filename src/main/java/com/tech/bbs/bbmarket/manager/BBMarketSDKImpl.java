/*
 * Routes each market-related call to one of three lazily built logic objects chosen by the
 * configured run environment: 1 goes to the Google logic, 2 to the OverseasMarketLogic, and other
 * values mostly to the domestic logic. init has to run first and succeed. It stores the config,
 * sets up MMKV, threads, MarketInfoManager, the network layer and MarketSupportConfig, and only
 * then sets initialized. Most public entry points first check isNotInitialized and return an
 * empty, zero or false result until then. The static isMainProcess flag set during init is also
 * read by MarketInfoManager to choose between in-memory and persisted data.
 */
package com.tech.bbs.bbmarket.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.bbmarket.BBMarketSDKManager;
import com.tech.bbs.bbmarket.bean.BBMarketConfig;
import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.bbmarket.interfaces.IBBMarketSDK;
import com.tech.bbs.bbmarket.logic.DomesticMarketLogic;
import com.tech.bbs.bbmarket.logic.GoogleMarketLogic;
import com.tech.bbs.bbmarket.logic.OverseasMarketLogic;
import com.tech.bbs.bbmarket.network.BBMNetwork;
import com.tech.bbs.bbmarket.util.AppMarketLauncher;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;
import com.tech.bbs.bbmarket.util.MarketJumpUtil;
import com.tech.bbs.bbmarket.util.MmkvUtil;
import com.tech.bbs.bbmarket.util.ProcessUtil;
import com.tech.bbs.bbmarket.util.ThreadUtil2;
import com.tech.bbs.bbmarket.util.ToastUtil2;

/**
 * 市场交互组件
 *
 */
public class BBMarketSDKImpl implements IBBMarketSDK {
    /**
     * Stored by init even when validation then fails; suitableAppMarketAvailableLogic reads it
     * without an initialization check whenever isMainProcess is true.
     */
    public BBMarketConfig config;

    /**
     * Static and false until init runs; while false, the store logic here is skipped and
     * MarketInfoManager reads direct and silent data from MMKV instead of its fields.
     */
    public static boolean isMainProcess = false;
    /**
     * Each logic field is filled only by its getter on first use, so only environments actually
     * dispatched to get an object.
     */
    public DomesticMarketLogic domesticLogic;
    public GoogleMarketLogic overseasLogic;
    public OverseasMarketLogic thirdPartyLogic;

    /**
     * Eagerly created shared instance returned by getInstance; the public constructor still allows
     * separate instances with their own config, though isMainProcess is static and shared.
     */
    public static BBMarketSDKImpl INSTANCE = new BBMarketSDKImpl();
    public boolean initialized;

    public BBMarketSDKImpl() {

    }

    public static BBMarketSDKImpl getInstance() {
        return INSTANCE;
    }

    public final DomesticMarketLogic getDomesticLogic() {
        if (domesticLogic == null) {
            domesticLogic = new DomesticMarketLogic();
        }
        return domesticLogic;
    }

    public final GoogleMarketLogic getOverseasLogic() {
        if (overseasLogic == null) {
            overseasLogic = new GoogleMarketLogic();
        }
        return overseasLogic;
    }

    public final OverseasMarketLogic getThirdPartyLogic() {
        if (thirdPartyLogic == null) {
            thirdPartyLogic = new OverseasMarketLogic();
        }
        return thirdPartyLogic;
    }

    /**
     * Applied to appId and businessId: any value of zero or below counts as invalid, e.g. 0 fails
     * and 1 passes.
     */
    public final boolean isInvalidRunEnvironment(int runEnvironment) {
        return runEnvironment <= 0;
    }

    @Override
    public void init(BBMarketConfig config) {
        // A second call is ignored even with a different config, so the first successful config
        // stays in force.
        if (initialized) {
            LogUtil2.logErrorNonEmpty("BBM_CORE", "已初始化");
            return;
        }

        // The config is stored before it is checked; if validateConfig returns true, initialized
        // stays false and later calls exit through isNotInitialized.
        this.config = config;
        if (validateConfig(config)) {
            return;
        }
        LogUtil2.debugEnabled = config.isShowLog();
        //初始化MMKV
        MmkvUtil.initialize(ModuleManager.getAppContext());

        // Must be set before suitableAppMarketAvailableLogic below, which does nothing outside the
        // main process.
        isMainProcess = ProcessUtil.isMainProcess(ModuleManager.getAppContext());
        ThreadUtil2.initThreads();
        //初始化全量市场数据配置
        MarketInfoManager.getInstance().init(config);
        //初始化接口
        BBMNetwork.getInstance().init(config);
        //初始化市场支持配置
        MarketSupportConfig.getInstance().init(config);
        LogUtil2.logErrorNonEmpty("BBM_CORE", "SDK版本号:3.9.1");
        // For environment 0 the domestic availability logic is not started during init.
        if (config.getRunEnvironment() != 0) {
            LogUtil2.logErrorNonEmpty("BBM_CORE", "非国内环境，执行suitableAppMarketAvailableLogic");
            suitableAppMarketAvailableLogic();
        }

        // Set last, so an exception in any step above leaves the SDK uninitialized and a later
        // init call can try again.
        initialized = true;
    }
    /**
     * Returns true when the config is rejected, so init stops on true; checks run in order (null,
     * empty channel, appId, businessId, empty domain info) and only the first failing check's
     * message is shown as a toast.
     */
    public final boolean validateConfig(BBMarketConfig config){
        String errorTip="";
        if (config == null) {
            errorTip="config不能为空";
        }
        else if (TextUtils.isEmpty(config.getChannel())) {
            errorTip= "渠道channel不能为空";
        }else if (isInvalidRunEnvironment(config.getAppId())) {
            errorTip= "AppId获取异常";
        } else if (isInvalidRunEnvironment(config.getBusinessId())) {
            errorTip= "BusinessId获取异常";
        }else if (TextUtils.isEmpty(config.getDomainInfo())){
            errorTip="域名信息未设置！！！";
        }
        // An empty tip means every check passed.
        if(errorTip.length()>0){
            ToastUtil2.showToast(errorTip);
            return true;
        }
        return false;
    }

    public final boolean isNotInitialized(){
        if(!initialized){
            LogUtil2.logErrorNonEmpty("BBM_CORE", " BBMarketSDKImpl.init异常");
            return true;
        }
        return false;
    }

    @Override
    public String getMarketTag(String jumpMarketPackageName, boolean isAllowToCheckInstallMarketInfo) {
        if(isNotInitialized()){
            return "";
        }
        int runEnvironment = config.getRunEnvironment();
        switch (runEnvironment) {
            case 1:
                return getOverseasLogic().getMarketPackage(jumpMarketPackageName);
            case 2:
                return getThirdPartyLogic().getMarketPackage(jumpMarketPackageName);
            default:
                if (isAllowToCheckInstallMarketInfo) {
                    LogUtil2.logErrorNonEmpty("BBM_CORE", "getMarketTag，isAllowToCheckInstallMarketInfo = true");
                    LogUtil2.logErrorNonEmpty("BBM_CORE", "国内业务主动触发一次查询已安装市场的逻辑，内部会拦截是否查询过");
                    // The flag is set on the manager facade before the domestic lookup, so that
                    // lookup runs with installed-store checking allowed.
                    BBMarketSDKManager.get().setAllowToCheckInstallMarketInfo(true);
                }
                return getDomesticLogic().getMarketTag(jumpMarketPackageName);
        }
    }

    //统一执行逻辑
    @Override
    public void suitableAppMarketAvailableLogic() {
        // Outside the main process nothing runs; other processes work from the data the main
        // process persisted to MMKV.
        if (isMainProcess) {
            int runEnvironment = config.getRunEnvironment();
            switch (runEnvironment) {
                case 1:
                    getOverseasLogic().suitableAppMarketAvailableLogic();
                    break;
                case 2:
                    getThirdPartyLogic().suitableAppMarketAvailableLogic();
                    break;
                default:
                    getDomesticLogic().suitableAppMarketAvailableLogic();
            }
        } else {
            LogUtil2.logInfo("BBM_跳转市场", "非主进程，不执行suitableAppMarketAvailableLogic,数据从Sp获取");
        }
    }


    @Override
    public int getAutoDownType(String versionName, String directData, String silentData, String packageName) {
        if(isNotInitialized()){
            return 0;//理论不以到这
        }
        // After the init check the result comes entirely from MarketJumpUtil with the caller's
        // data, not from the data held in MarketInfoManager.
        return MarketJumpUtil.resolveHuaweiSilentFlag(versionName, directData, silentData, packageName);
    }

    @Override
    public String getMarketTag(String jumpMarketPackageName) {
        // Never turns on the installed-store query.
        return getMarketTag(jumpMarketPackageName, false);
    }

    @Override
    public boolean isSuitableAppMarketAvailable() {
        if(isNotInitialized()){
            return false;
        }

        int runEnvironment = config.getRunEnvironment();
        switch (runEnvironment) {
            case 1:
                return getOverseasLogic().isSuitableAppMarketAvailable();
            case 2:
                return getThirdPartyLogic().isSuitableAppMarketAvailable();
            default:
                return getDomesticLogic().isSuitableAppMarketAvailable();
        }
    }

    @Override
    public void jumpMarket(JumpMarketData data) {
        if (isNotInitialized()) {
            return;
        }
        int runEnvironment = config.getRunEnvironment();
        switch (runEnvironment) {
            case 1:
                getOverseasLogic().jumpMarket(data);
                break;
            case 2:
                getThirdPartyLogic().jumpMarket(data);
                break;
            default:
                getDomesticLogic().jumpMarket(data);
        }
    }


    @Override
    public void jumpMarket(String jumpMarketPackageName) {
        if (isNotInitialized()) {
            return;
        }
        if (TextUtils.isEmpty(jumpMarketPackageName)) {
            LogUtil2.logInfo("BBM_跳转市场", "jumpMarket jumpMarketPackageName isEmpty");
            return;
        }
        // The store is resolved with an empty target package, so the choice depends only on
        // environment and device, and is then paired with the requested package.
        String marketTag = getMarketTag("");
        JumpMarketData jumpMarketData = new JumpMarketData(marketTag, jumpMarketPackageName);
        jumpMarket(jumpMarketData);
    }

    @Override
    public void giveMePraise(String jumpMarketPackageName, String packageType) {
        //jumpMarketPackageName是跳谁（已适配的第三方）,packageType是那个市场（com.xiaomi.market）
        if (isNotInitialized()) {
            return;
        }
        LogUtil2.logInfo("BBM_跳转市场", "giveMePraise start jumpMarketPackageName:" + jumpMarketPackageName);
        LogUtil2.logInfo("BBM_跳转市场", "giveMePraise start marketTag:" + packageType);
        // A missing store package falls back to the environment's default store; if that is also
        // empty a no-support toast is shown and nothing opens.
        if (TextUtils.isEmpty(packageType)) {
            packageType = getMarketTag("");
            if (TextUtils.isEmpty(packageType)) {
                ToastUtil2.showNoSupportMarketToast();
                return;
            }
        }
        // A missing target defaults to this app's own package, so a call without one opens the
        // host app's store page.
        if (TextUtils.isEmpty(jumpMarketPackageName)) {
            jumpMarketPackageName = ModuleManager.getAppContext().getPackageName();
        }
        LogUtil2.logInfo("BBM_跳转市场", "giveMePraise end jumpMarketPackageName:" + jumpMarketPackageName);
        LogUtil2.logInfo("BBM_跳转市场", "giveMePraise end marketTag:" + packageType);
        // Environment 0 passes both strings to the domestic jumpToMarket; unlike the switches
        // above, any value other than 0 and 1, e.g. 3, goes to the third-party logic here instead
        // of the domestic one.
        if (config.getRunEnvironment() == 0) {
            getDomesticLogic().jumpToMarket(jumpMarketPackageName, packageType);
            return;
        }
        JumpMarketData jumpMarketData = new JumpMarketData(packageType, jumpMarketPackageName);
        if (config.getRunEnvironment() == 1) {
            getOverseasLogic().jumpMarket(jumpMarketData);
        } else {
            getThirdPartyLogic().jumpMarket(jumpMarketData);
        }

    }

    @Override
    public boolean isShowWeMediaWithInstalledRightMarket() {
        if (isNotInitialized()) {
            return false;
        }
        // Apart from the init check the answer depends only on MarketJumpUtil.
        return MarketJumpUtil.isWeMediaShowAllowed();
    }

    @Override
    public void jumpMarketWithDefaultMethod(String jumpMarketPackageName) {
        if(isNotInitialized()){
            return ;
        }
        if (TextUtils.isEmpty(jumpMarketPackageName)) {
            LogUtil2.logInfo("BBM_跳转市场", "jumpMarketWithDefaultMethod jumpMarketPackageName isEmpty");
            return;
        }
        // Skips the environment logic and opens the fallback store directly for the given package.
        Context context = BBMCoreUtil.getContext();
        AppMarketLauncher.openFallbackMarket(context, jumpMarketPackageName);
    }

    @Override
    public void setAllowToCheckInstallMarketInfo(boolean isAllowToCheckInstallMarketInfo) {

    }
}
