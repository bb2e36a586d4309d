/*
 * Starts the Aiolos analytics SDK from one shared AiolosConfig. getInstance lazily creates that
 * config and setInstance replaces it; both also register the same AiolosModule with BBModules
 * under the Aiolos type. init must run after one of them, because it reads every setting from the
 * config, adds the account id saved in DefaultSp, and calls startup. isEnabled then gates later
 * calls, such as initDevice2, on init having finished and the main-process check passing.
 */
package com.tech.bbs.analysis.aiolos;

import com.quanevan.aiolos.Aiolos;
import com.quanevan.aiolos.AiolosConfigBuild;
import com.tech.android.base.ModuleException;
import com.tech.bbs.analysis.constants.AnalysisTypes;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.BBModules;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.sp.DefaultSp;

/**
 *  analysis helper
 *
 */
class AiolosHelper {
    public static final String APP_KEY = "Aiolos";
    public static final String ACCOUNT_ID_KEY = "aiolos_analytics_accountid";
    /**
     * Shared config read by init; it stays null until getInstance or setInstance runs, so calling
     * init before either throws NullPointerException.
     */
    private static AiolosConfig instance;
    private static final AiolosModule module = new AiolosModule();
    private static boolean initialized = false;

    public static void init() {
        AiolosConfigBuild acb = new AiolosConfigBuild();
        
        acb.setAppKey(instance.appKey);
        acb.setChannel(instance.appSecret);
        acb.setPlatform(instance.channelName);
        acb.setPlatform2(instance.userId);
        acb.setProjectID(instance.deviceId);
        acb.setProductID(instance.sessionId);
        acb.setLifeCycleFromApp(instance.autoTrack);
        // The account id is read from DefaultSp under ACCOUNT_ID_KEY and falls back to 0 when
        // nothing is stored.
        acb.setAccountId(DefaultSp.getInstance().getLong(ACCOUNT_ID_KEY, 0L));

        acb.setEnableToInit(instance.locationInfo);
        acb.setEventArgLength(instance.bufferSize);
        acb.setDisableAntiDebug(instance.encryption);
        acb.setPromoteType(instance.vaidKey);
        acb.setAllowToCollectAndroidId(instance.sessionTracking);
        acb.setAllowToCollectGoogleAdId(instance.crashCollect);
        acb.setAllowToCollectImei(instance.networkInfo);
        acb.setAllowToCollectMac(instance.deviceInfo);
        acb.setAllowToCollectSerial(instance.eventTracking);
        acb.setDeviceType(instance.extraInfo);
        acb.setDebugABTest(instance.lifecycleTracking);
        acb.setDebugForRequest(instance.pageTracking);
        acb.setDebugABTest(instance.lifecycleTracking);
        acb.setOutsideHeader(instance.userTags);
        acb.setHandleException(instance.isThreadSafe());
        // Only a positive log level is passed on; 0 or a negative value leaves the builder's own
        // setting.
        if (instance.getLogLevel() > 0) {
            acb.setClearEventDataSize(instance.getLogLevel());
        }

        acb.setDebug(instance.domesticMode);
        acb.setDomainInfo(instance.getCustomKey());

        // A null callback is skipped rather than handed to the builder.
        if (instance.getInitCallback() != null) {
            acb.setIDeviceInitCallback(instance.getInitCallback());
        }

        Aiolos.getInstance().startup(acb);
        // Set only after startup returns, so a startup that throws leaves isEnabled false.
        initialized = true;

        LogUtil.aiolos().logKeyValue("aiolosInit", acb);

    }
    /**
     * init completed or not
     */
    public static  boolean isEnabled(){
        return  initialized && BBHelper.isMainProcessCached();
    }

    /**
     * wrapper for first get
     */
    public static AiolosConfig getInstance() {
        // Creates the config on first use; later calls return the same object.
        if (null == instance) {
            instance = new AiolosConfig();
        }
        try {
            // Registration repeats on every call; a ModuleException is printed and the config is
            // still returned.
            BBModules.addModule(AnalysisTypes.AIOLOS_TYPE, module);
        } catch (ModuleException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public static void setInstance(AiolosConfig instance) {
        AiolosHelper.instance = instance;
        try {
            BBModules.addModule(AnalysisTypes.AIOLOS_TYPE, module);
        } catch (ModuleException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until init has completed and the main-process check passes.
     */
    public static void initDevice2(){
        if (!isEnabled()){
            return;
        }
        Aiolos.getInstance().initDevice();
    }


}
