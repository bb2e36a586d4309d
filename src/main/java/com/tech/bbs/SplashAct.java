/*
 * Starts the app from its launcher screen. onCreate enables notch support, makes sure the app
 * instance exists and posts startApp, so the startup work runs after onCreate returns. startApp
 * records a launch event, hands the intent to the scheme manager, stores launch parameters,
 * restarts the app if this process has already started once, shows the splash UI, and then either
 * asks for agreement or starts SDK setup. Consent comes back through onActivityResult, which
 * resumes at initSdkModules. When all SDKs report done, a short delayed task refreshes language
 * and config and starts the process flow with the intent extras.
 */
package com.tech.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanevan.app.App;
import com.quanevan.managers.PerformanceReporter;
import com.quanevan.plugins.facade.SplashLoadingFacade;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.utils.SpUtil;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.deviceutils.DeviceInfo2;
import com.tech.bbs.agreement.core.common.AgreementConstants;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.BBPermissionRequestManager;
import com.tech.bbs.baseservice.SdkCallbackHelper;
import com.tech.bbs.baseservice.bean.AppConfig;
import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.manager.SchemeManager;
import com.tech.bbs.baseservice.manager.StartProcessManager;
import com.tech.bbs.utils.NotchScreenUtil;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.LanguageUtil;
import com.tech.bbs.utils.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 应用入口Activity：解析启动参数，初始化SDK后启动主流程。
 */

public class SplashAct extends Activity {
    /**
     * Event id sent together with the current network description each time startApp runs.
     */
    public static final String RECORD_EVENT_ID = "16A67553E89D6A3A8E893958E6A581F2";
    


    private void startApp() {
        AnalysisManager.recordEvent(RECORD_EVENT_ID, NetUtil.getNetString());

        // 解析启动URI，处理启动参数
        SchemeManager.get().startSplashAct(getIntent());

        // 解析启动参数并保存
        parseLaunchParams();
        // 本进程已启动过时重启应用
        if (!DeviceInfo2.allowsRelaunch() && App.getInstance().windowMode != 0) {
            // 重新启动SplashAct
            ApkUtil.startSplashAct(BBHelper.getApplicationContext());
            App.getInstance().restartApp();
            return;
        }

        // The pid is stored only after the relaunch check above, which treats any non-zero
        // windowMode as a previous start in this process.
        App.getInstance().windowMode = Process.myPid();

        AppLog.trace("App.get().processId = " + App.getInstance().windowMode);
        // If a main activity already exists, this screen just closes, with no agreement prompt and
        // no SDK setup.
        if (App.getInstanceFrom(this).mainActivity != null) {
            // 主界面已存在，直接关闭
            finish();
            return;
        }

        // Splash handling depends on where the loading module lives: in the app it shows either
        // the splash view or the plugin launch, and otherwise an overlay is added to this
        // activity.
        if (SplashLoadingFacade.isModuleInApp()) {

            if (AppTypeUtil.isGameWorldApp()) {
                UIUtil2.showSplashView(this);

            } else {
                UIUtil2.launchPaoPlugin(this);
            }
        } else {
            UIUtil2.addSplashOverlay(this);
        }
        // Without consent the confirmation screen answers through onActivityResult (10010).
        if (!AppModuleManager.get().isAgreement()) {
            AgreementManager.get().showAgreement(1).asConfirmationView().show(this);
            return;
        }
        // Reached only when agreement is already given; the other path reaches this call through
        // onActivityResult.
        initSdkModules();


    }

    /**
     * Collects privacy data, registers the callback before initSDK is called so it is in place
     * when initialization starts, and then starts SDK initialization.
     */
    private void initSdkModules() {
        AppLog.i("readyToMainActivity");
        AppModuleManager.get().tryToCollectPrivacyData();
        AppLog.i("readyToMainActivity addInitSDKCallback");
        AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
            @Override
            public void beforeSDKInit() {
                AppLog.i("readyToMainActivity beforeSDKInit");
            }

            @Override
            public void afterSDKInitCallback(String module) {
                // Here `this` is the anonymous callback object, not the activity.
                SdkCallbackHelper.afterSDKInitCallback(this, module);
            }

            @Override
            public void afterSDKInit() {
                AppLog.i("readyToMainActivity afterSDKInit");
                // The whole-initialization callback is the one that moves startup forward; the
                // per-module callbacks only go to SdkCallbackHelper.
                onSdkInitDone();
            }

            @Override
            public void initSDKCallback(String module) {
                SdkCallbackHelper.initSDKCallback(this, module);
            }


        });
        AppModuleManager.get().initSDK();
    }

    private void onSdkInitDone() {
        AppStateManager.getInstance().update("appState", "SDK初始化完成");
        // Posted with a 1 ms delay; language and config are refreshed before the process flow
        // starts, so that flow sees the updated values.
        UIUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                LanguageUtil.refreshLanguage();
                AppConfig.getConfig().refresh();
                StartProcessManager.getInstance().startProcess(SplashAct.this, getIntent().getExtras());
            }
        }, 1);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotchScreenUtil.updateCutModeHeight(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppStateManager.getInstance().update("appState", "应用启动初始化SDK");
        NotchScreenUtil.openNotchSupport(this);

        // Called for its effect of creating the instance from this activity; if getInstance still
        // returns null afterwards, the process exits.
        App.getInstanceFrom(this);


        if (App.getInstance() == null) {
            System.exit(0);
            return;
        }

        // Posting defers startApp until after onCreate and the current message finish.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                startApp();
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BBPermissionRequestManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here; permission results come through
        // onRequestPermissionsResult instead.
        if (requestCode == AgreementConstants.PRIVACY_CONFIRM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                PerformanceReporter.reportDialogResult(true);
                // Consent is stored before SDK setup starts, while a refusal is reported and then
                // ends the app through onAppExit.
                SpUtil.put("privacy_agreement", true);

                initSdkModules();

            } else {
                PerformanceReporter.reportDialogResult(false);
                App.getInstance().onAppExit();
            }
        }
    }

    /**
     * Always writes LAUNCH_APP_PARAMS, so a launch without the extra clears any value left by an
     * earlier launch. The value is URL-decoded as UTF-8; for example "a%20b+c" becomes "a b c". If
     * decoding throws, as with "%zz", the exception is printed and the raw string is stored
     * unchanged.
     */
    public void parseLaunchParams() {
        if (getIntent() != null) {
            String launchAppParams = getIntent().getStringExtra("LAUNCH_APP_PARAMS");
            if (TextUtils.isEmpty(launchAppParams)) {
                SpUtil.putString("LAUNCH_APP_PARAMS", "");
                return;
            }
            try {
                AppLog.i("SplashAct " + launchAppParams);
                launchAppParams = URLDecoder.decode(launchAppParams, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            AppLog.i("SplashAct decode " + launchAppParams);
            SpUtil.putString("LAUNCH_APP_PARAMS", launchAppParams);
        } else {
            SpUtil.putString("LAUNCH_APP_PARAMS", "");
        }
    }
}
