/*
 * Initializes and starts the Aiolos analytics SDK in the main process, and forwards activity
 * lifecycle events to AiolosAnalysisManager. onApplicationCreate picks one of four builders by app
 * type and channel. Each builder fills the shared config from AiolosManager.getConfig() and passes
 * it through initAiolosCommon, and then AiolosManager.start runs. initAiolosCommon registers a
 * callback on the SDK's init report, which forwards promoteUrl and the product device id to the
 * network library, SchemeManager and AppBusinessHelper. afterSDKInit adds the debug pages and
 * marks the network manager as initialized, and onPrivacyDataCollect stops the SDK.
 */
package com.quanevan.plugin.aiolos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanevan.aiolos.Aiolos;
import com.quanevan.aiolos.interfaces.IAiolosBusinessProvider;
import com.google.gson.reflect.TypeToken;
import com.tech.bbs.analysis.aiolos.AiolosConfig;
import com.tech.bbs.analysis.aiolos.AiolosManager;
import com.tech.bbs.analysis.constants.AnalysisConstants;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.business.AppBusinessHelper;
import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.interfaces.ActivityLifecycleDispatcher;
import com.tech.bbs.baseservice.interfaces.IBBActivityLifecycle;
import com.tech.bbs.baseservice.manager.AiolosAnalytics;
import com.tech.bbs.baseservice.manager.SchemeManager;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.baseservice.plugins.aiolos.IAiolos;
import com.tech.bbs.baseservice.plugins.helper.BizBase;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.util.TrackIDGenerator;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 经分组件
 */
public class PluginAiolos extends BBAppModule<IAiolos> implements IBBActivityLifecycle, IAiolos {

    public PluginAiolos(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Aiolos";
    }

    public int getModuleType() {
        return 1;
    }

    /**
     * Domestic apps return true. International apps return false when they are Google game world
     * apps; otherwise they return true only in the main process.
     */
    @Override
    public boolean callbackOnUIThread() {
        if (ApkUtil.isInternationalApp()) {
            if (ApkUtil.isGoogleGameWorldApp()) {
                return false;
            } else {
                return BBHelper.isMainProcess();
            }
        } else {
            return true;
        }
    }

    @Override
    public String desc() {
        return "经分组件";
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        // Other processes skip both configuration and start. The branches are checked in order:
        // international or domestic-channel international, then TV, then speakers channel, then
        // the default. So an international TV app gets the Gp config.
        if (BBHelper.isMainProcess()) {
            LogUtil.aiolos().logText("注册经分SDK");
            if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
                initAiolosGp();
            } else {
                if(ApkUtil.isTvApp()){
                    initAiolos4Tv();
                }else {
                    if( ChannelUtil.isSpeakersChannel()) {
                        initAiolos4Speakers();
                    } else {
                        initAiolos();
                    }
                }
            }

            // Start runs only after the chosen builder and initAiolosCommon have finished changing
            // the config, including vaid keys and user tags set afterwards.
            AiolosManager.start();
        }

    }

    /**
     * Default domestic config. The debug flags are read here once, so toggles stored later apply
     * on the next launch. Location info follows whether the user agreement enables user info.
     */
    private void initAiolos() {
        showLog("initAiolos");
        //经分配置
        AiolosConfig aiolosConfig =
            AiolosManager.getConfig()
                .setAppSecret(ChannelUtil.getModificationChannel())//母包渠道号
                .setDeviceId(BBHelper.getMetaInt("and_aiolos_projectid", 0) + "")//母包moduleid
                .setAppKey(BBHelper.getMetaString("and_aiolos_appkey", ""))//商用key
                .setChannelName("11")
                .setUserId("2") //渠道号
                .setSessionId(BBHelper.getMetaInt("and_aiolos_productid", 0) + "")//产品id
                .setLocationInfo(AgreementManager.get().enableUserInfo())//定位信息, 用户协议同意后才可以采集
                .setEncryption(BizBase.getInstance().isDisableAntiDebug())//AntiDebugSetting 设置反调试开关
                .setPageTracking(AiolosDebugSettings.isDebugForRequest())//请求调试模式
                .setLifecycleTracking(AiolosDebugSettings.isDebugForAbTest())//AB测试模式
                .setCustomKey(BBNetWorkHelper.getDomainInfo())
                .setAutoTrack(true);

        // The vaid key below is set on the same config after the common setup. Start has not run
        // yet, so it still applies. Honor is checked first and returns, so a package with both the
        // Honor and HW modules gets "honor".
        initAiolosCommon(aiolosConfig);

        if (AppModuleManager.get().contain("BB_BUSINESS_HonorChannel")) {
            // 荣耀包调用
            aiolosConfig.setVaidKey("honor");
            return;
        }
        if (AppModuleManager.get().contain("BB_BUSINESS_HWChannel")) {
            // 华为包调用
            aiolosConfig.setVaidKey("huawei");
        }
    }

    /**
     * Speakers-channel config with its own app key and product ID meta keys. Its encryption flag
     * follows BBHelper.isDebugMode() instead of the anti-debug setting, and it sets no page or
     * lifecycle tracking flags.
     */
    private void initAiolos4Speakers() {
        showLog("initAiolos4Speakers");
        //经分配置
        AiolosConfig aiolosConfig =
            AiolosManager.getConfig()
                .setAppSecret(ChannelUtil.getModificationChannel())//母包渠道号
                .setDeviceId(BBHelper.getMetaInt("and_aiolos_projectid", 0) + "")//母包moduleid
                .setAppKey(BBHelper.getMetaString("and_speakers_aiolos_appkey", ""))//商用key
                .setChannelName("50")
                .setUserId("10") //渠道号
                .setSessionId(BBHelper.getMetaInt("and_aiolos_speakers_productid", 0) + "")//产品id
                .setExtraInfo("6")
                .setLocationInfo(AgreementManager.get().enableUserInfo())//定位信息, 用户协议同意后才可以采集
                .setEncryption(BBHelper.isDebugMode())//AntiDebugSetting 设置反调试开关
                .setCustomKey(BBNetWorkHelper.getDomainInfo())
                .setAutoTrack(true);

        // Speakers config gets no vaid key and no user tags beyond the common setup.
        initAiolosCommon(aiolosConfig);
    }

    /**
     * Every builder ends here. The null check skips all callback registration, and
     * setDeviceInfo(false) overrides whatever the builder set. With the SoundEvaluation module,
     * the buffer size is set to AnalysisConstants.UNSET.
     */
    private void initAiolosCommon(AiolosConfig aiolosConfig) {
        if (aiolosConfig != null){
            aiolosConfig.setDeviceInfo(false);
            if(AppModuleManager.get().contain("BB_BUSINESS_SoundEvaluation")){
                aiolosConfig.setBufferSize(AnalysisConstants.UNSET);
            }
            // 注册经分监听
            aiolosConfig.setInitCallback(data -> {
                LogUtil.aiolos().logText("初始化报道获取的data：" + data);
                Map<String, String> map = JsonUtil.fromJson(data, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (map == null) {
                    LogUtil.aiolos().logText("初始化报道获取的data为空");
                    return;
                }

                String promoteUrl = map.get("promoteUrl");
                if (TextUtils.isEmpty(promoteUrl)) {
                    LogUtil.aiolos().logText("初始化报道获取的promoteUrl为空");
                    return;
                }
                LogUtil.aiolos().logText("promoteUrl= " + promoteUrl);
                // 如果网络库中的trackId 为空才拼加一下参数
                if (TextUtils.isEmpty(TrackIDGenerator.getTrackId())) {
                    LogUtil.aiolos().logText("网络库的 getTrackId is empty,尝试从初始化报道获取");
                    NetworkManager2.getDefaultInstance().setPromoteUrl(promoteUrl);
                    //从AIOLOS初始化报道中获取投放相关的参数
                    SchemeManager.get().handlerSchemeFromAiolosPromoteUrl(promoteUrl);
                }

                String productDeviceId = AiolosAnalytics.get().getAiolosProductDeviceId();
                LogUtil.aiolos().logText("getAiolosProductDeviceId：" + productDeviceId);

                // An empty product device id is not passed on, so any value stored earlier is
                // kept.
                if (!TextUtils.isEmpty(productDeviceId)) {
                    AppBusinessHelper.setAiolosProductDeviceId(productDeviceId);
                }
            });

            // 提供 trackid 的 provider
            Aiolos.getInstance().setIAiolosBusinessProvider(new IAiolosBusinessProvider() {
                @Override
                public String getTrackId() {
                    String trackId = TrackIDGenerator.getTrackId();
                    LogUtil.aiolos().logText("获取网络库的trackId："+trackId);
                    return trackId;
                }
            });


        }
    }

    /**
     * Google Play config: crash, session, event, network and device info collection are turned
     * off, and encryption and location are always on, independent of the agreement and anti-debug
     * settings used elsewhere.
     */
    private void initAiolosGp() {
        showLog("initAiolosGp");
        //经分配置
        AiolosConfig aiolosConfig =
            AiolosManager
                .getConfig()
                .setAppSecret(ChannelUtil.getModificationChannel())//母包渠道号
                .setDeviceId(BBHelper.getMetaInt("and_aiolos_projectid", 0) + "")//母包moduleid
                .setAppKey(BBHelper.getMetaString("and_aiolos_google_appkey", ""))//商用key
                .setChannelName("60")
                .setUserId("3") //渠道号
                .setSessionId(BBHelper.getMetaInt("and_aiolos_google_productid", 0) + "")//产品id
                .setCrashCollect(false)//关闭崩溃信息
                .setSessionTracking(false)//关闭会话追踪
                .setEventTracking(false)//关闭事件
                .setNetworkInfo(false)//关闭网络信息
                .setDeviceInfo(false)//关闭设备信息
                .setEncryption(true)//AntiDebugSetting 设置反调试开关
                .setLocationInfo(true)//定位信息
                .setPageTracking(AiolosDebugSettings.isDebugForRequest())//请求调试模式
                .setLifecycleTracking(AiolosDebugSettings.isDebugForAbTest())//AB测试模式
                .setCustomKey(BBNetWorkHelper.getDomainInfo())
                .setAutoTrack(true);

        initAiolosCommon(aiolosConfig);
        // The same modification channel passed to setAppSecret is also sent as a user tag, but
        // only when it is non-empty. This runs after the common setup and before start.
        String userTag = ChannelUtil.getModificationChannel();
        if (!TextUtils.isEmpty(userTag)) {
            Map<String, String> userTags = new HashMap<>(1);
            userTags.put("SimIDFA", userTag);
            aiolosConfig.setUserTags(userTags);
        }

    }



    private void showLog(String log) {
        LogUtil.aiolos().logText(log);
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    protected IAiolos getModuleImpl() {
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
        // Debug pages are added only after the SDK reports init, together with the flag that tells
        // NetworkManager2 Aiolos is ready.
        AiolosDebugSettings.registerDebugPages();
        NetworkManager2.getDefaultInstance().setAiolosInitialized(true);
    }

    @Override
    public void initSDK() {
        super.initSDK();
    }

    @Override
    public void onPrivacyDataCollect() {
        super.onPrivacyDataCollect();
        // Stopping is limited to the main process, the only process where onApplicationCreate
        // started the SDK.
        if (BBHelper.isMainProcess()) {
            AiolosManager.stop();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // These five callbacks pass the activity's class name to AiolosAnalysisManager; save-state
        // and destroy go to ActivityLifecycleDispatcher instead.
        AiolosAnalysisManager.getInstance().onCreate(activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AiolosAnalysisManager.getInstance().onStart(activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AiolosAnalysisManager.getInstance().onResume(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AiolosAnalysisManager.getInstance().onPause(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AiolosAnalysisManager.getInstance().onStop(activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.dispatchActivitySaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleDispatcher.dispatchActivityDestroyed(this, activity);
    }

    @Override
    public String getDeviceInitInfo() {
        // Returns the same SDK init info that the debug page button logs.
        return Aiolos.getInstance().getDeviceInitInfo();
    }

    /**
     * TV config; protected, so a subclass can replace it. The product id is read once, logged, and
     * reused as the session id.
     */
    protected void initAiolos4Tv() {
        showLog("initAiolos4Tv");

        int productId = BBHelper.getMetaInt("and_aiolos_tv_productid", 0);
        showLog("initAiolos4Tv, productId=" + productId);

        AiolosConfig aiolosConfig =
                AiolosManager.getConfig()
                        .setAppSecret(ChannelUtil.getModificationChannel()) //渠道号
                        .setDeviceId(BBHelper.getMetaInt("and_aiolos_projectid", 0) + "")//工程号
                        .setAppKey(BBHelper.getMetaString("and_aiolos_tv_appkey", ""))//产品key
                        .setChannelName("51")//通道id
                        .setUserId("11")
                        .setSessionId(productId + "")//产品id
                        .setExtraInfo("3")//额外信息标识
                        .setLocationInfo(AgreementManager.get().enableUserInfo())//定位信息, 用户协议同意后才可以采集
                        .setEncryption(BizBase.getInstance().isDisableAntiDebug())//AntiDebugSetting 设置反调试开关
                        .setPageTracking(AiolosDebugSettings.isDebugForRequest())//请求调试模式
                        .setLifecycleTracking(AiolosDebugSettings.isDebugForAbTest())//AB测试模式
                        .setCustomKey(BBNetWorkHelper.getDomainInfo())
                        .setAutoTrack(true);
        // As with speakers, no vaid key or user tags are added after the common setup.
        initAiolosCommon(aiolosConfig);
    }

}
