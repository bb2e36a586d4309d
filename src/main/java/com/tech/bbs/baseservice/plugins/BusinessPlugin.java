/*
 * Acts as the Business module: it registers itself automatically, serves as its own implementation
 * object, and hooks app, process, home-page and permission callbacks to shared managers and
 * utilities. Setup is split between initSDK and afterSDKInit. Work gated by
 * BBHelper.isMainProcessCached runs only in the main process, and the rest runs in every process.
 * A privacy switch on NetworkManager2 is set in onApplicationCreate from
 * AppModuleManager.canCollectPrivacyData and cleared in onPrivacyDataCollect, both only in the
 * main process of non-international builds. Home-page callbacks drive AppRunTimeManager,
 * MediaPlayerUtil, BBDeviceUtil and BBInstallUtil, and the unused ones fall back to
 * HomePageLifecycleDispatcher.
 */
package com.tech.bbs.baseservice.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.bean.EnvConfig;
import com.tech.bbs.baseservice.business.AppBusinessHelper;
import com.tech.bbs.baseservice.engine.EngineListener;
import com.tech.bbs.baseservice.engine.EngineManager;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.interfaces.HomePageLifecycleDispatcher;
import com.tech.bbs.baseservice.interfaces.IBBHomePageLifecycle;
import com.tech.bbs.baseservice.interfaces.IRequestPermissionsResult;
import com.tech.bbs.baseservice.manager.AppRunTimeManager;
import com.tech.bbs.baseservice.manager.BusinessConfigManager;
import com.tech.bbs.baseservice.manager.GlobalPlatformCallbackManager;
import com.tech.bbs.baseservice.manager.RequestPermissionManager;
import com.tech.bbs.baseservice.manager.SaveImageToAlbumManager;
import com.tech.bbs.baseservice.manager.SchemeManager;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.baseservice.module.IConfigManager;
import com.tech.bbs.baseservice.module.download.BizDownloadHelper;
import com.tech.bbs.baseservice.module.feedback.FeedbackManager;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.BBDeviceUtil;
import com.tech.bbs.utils.BBInstallUtil;
import com.tech.bbs.utils.MediaPlayerUtil;

public class BusinessPlugin extends BBAppModule implements IBBHomePageLifecycle, IRequestPermissionsResult {

    public BusinessPlugin(Context context) {
        super(context);
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();

        // Everything in this block runs only in the main process; other processes skip the debug
        // setup, the environment refresh and the config callback.
        if (BBHelper.isMainProcessCached()) {
            DebugHelper.init();
            // Both steps share one Runnable, so the environment update finishes before feedback
            // data is initialised.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    EnvConfig.getInstance().update();
                    FeedbackManager.get().initData();
                }
            });

            // Resets BBInstallUtil's state whenever ConfigManager reports a request result,
            // whether or not it succeeded, since success is ignored.
            ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
                @Override
                public void onResult(final boolean success) {
                    BBInstallUtil.get().restState();
                }
            });
        }
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public String desc() {
        return "用来初始化 Business";
    }

    @Override
    protected Object getModuleImpl() {
        // The plug-in itself serves as the module implementation object.
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.Business;
    }

    @Override
    public int getPriority() {
        return 900;
    }

    @Override
    public void initSDK() {
        super.initSDK();

        if (BBHelper.isMainProcessCached()) {
            BBDeviceUtil.init();

            // These two config keys are added to ConfigManager only in the main process; other
            // processes never add them.
            ConfigManager.addMatrixConfigKey("Matrix_security_publishMode");
            ConfigManager.addMatrixConfigKey("Matrix_security_certs");
        }

        // Runs in every process, outside the main-process check above.
        BizDownloadHelper.init();

        // The engine listener is added only when getAppType returns 1; for other types, neither
        // the welcome-scene call nor the net-state post below happens.
        if (AppBusinessHelper.getAppType() == 1) {
            EngineManager.addListener(new EngineListener() {
                @Override
                public void onGameStart() {
                    LogUtil.i("EngineManager", "onGameStart");
                    SchemeManager.get().onWelcomeScene();

                    // Posts true on game start, while onHomePageResume posts false, so whichever
                    // of the two events comes last decides the value the game was last sent.
                    GlobalPlatformCallbackManager.get().postNetStateToGame(true);
                }
            });
        }

        // Also runs in every process, after the engine listener is in place.
        BusinessConfigManager.getInstance().init();

    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        AppRunTimeManager.get().onBackground();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        AppRunTimeManager.get().onForeground();
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        if (BBHelper.isMainProcessCached()) {
            // International builds and the domestic-channel international variant leave
            // NetworkManager2's privacy setting unchanged.
            if (!ApkUtil.isInternationalApp() && !ApkUtil.isDomesticChannelInternationalApp()) {
                // Privacy mode is on exactly when collection is not allowed: canCollectPrivacyData
                // returning false gives setPrivacyEnabled(true).
                NetworkManager2.getDefaultInstance().setPrivacyEnabled(!AppModuleManager.get().canCollectPrivacyData());
            }
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        AppRunTimeManager.get().onExit();

    }

    @Override
    public void onHomePageCreate(Activity homePage, Bundle savedInstanceState) {
        AppRunTimeManager.get().onCreate();
    }

    @Override
    public void onHomePageDestroy(Activity homePage) {
        // Releases the media player, device and install helpers when the home page is destroyed;
        // BBInstallUtil is initialised in onPrivacyDataCollect, not in onHomePageCreate.
        MediaPlayerUtil.getInstance().onDestory();

        BBDeviceUtil.onDestroy();
        BBInstallUtil.get().destroy();
    }

    @Override
    public void onHomePagePause(Activity homePage) {
        MediaPlayerUtil.getInstance().onPause();
    }

    @Override
    public void onHomePageResume(Activity homePage) {
        GlobalPlatformCallbackManager.get().postNetStateToGame(false);

        MediaPlayerUtil.getInstance().onResume();
    }

    @Override
    public void onPrivacyDataCollect() {
        super.onPrivacyDataCollect();

        // Runs in every process before the main-process check, unlike the privacy switch below.
        BBInstallUtil.get().init();

        if (BBHelper.isMainProcessCached()) {
            if (!ApkUtil.isInternationalApp() && !ApkUtil.isDomesticChannelInternationalApp()) {
                // Once collection is allowed, privacy mode is switched off, reversing the value
                // onApplicationCreate set while collection was not yet allowed.
                NetworkManager2.getDefaultInstance().setPrivacyEnabled(false);
            }
        }
    }

    @Override
    public void onProcessBackground() {
        super.onProcessBackground();
        BBDeviceUtil.onBackground();

    }

    @Override
    public void onProcessForeground() {
        super.onProcessForeground();
        BBDeviceUtil.onForeground();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both managers get every result, whatever the requestCode, in this order, so each must
        // ignore codes it did not issue.
        RequestPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SaveImageToAlbumManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The home-page callbacks this plug-in has no work for take the defaults that
     * HomePageLifecycleDispatcher holds for IBBHomePageLifecycle, as BaseAppModule's do.
     */
    @Override
    public void onHomePageShow(boolean isFirstShow) {
        HomePageLifecycleDispatcher.dispatchHomePageShow(this, isFirstShow);
    }

    @Override
    public void onHomePageFirstShow() {
        HomePageLifecycleDispatcher.dispatchHomePageFirstShow(this);
    }

    @Override
    public void onHomePageAttachedToWindow() {
        HomePageLifecycleDispatcher.dispatchHomePageAttachedToWindow(this);
    }

    @Override
    public void onHomePageDetachedFromWindow() {
        HomePageLifecycleDispatcher.dispatchHomePageDetachedFromWindow(this);
    }

    @Override
    public void onHomePageStart(Activity homePage) {
        HomePageLifecycleDispatcher.dispatchHomePageStart(this, homePage);
    }

    @Override
    public void onHomePageStop(Activity homePage) {
        HomePageLifecycleDispatcher.dispatchHomePageStop(this, homePage);
    }

    @Override
    public boolean onHomePageBackPressed() {
        // The dispatcher's return value goes straight back to the caller as the back-press result.
        return HomePageLifecycleDispatcher.dispatchHomePageBackPressed(this);
    }


}
