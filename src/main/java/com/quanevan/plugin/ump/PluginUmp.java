/*
 * Consent plugin module that exposes UmpConsentManager through the ConsentPlugin interface. Most
 * consent calls are gated on CmpSupportChecker.isCmpSupported. When CMP is supported, initSDK
 * initializes the consent information and queues a start-up process that requests a consent
 * update. Lifecycle hooks add the UMP debug page when the home page is created. They also resume
 * or pause SoundUtil on foreground changes, but only while the manager's auto-verify flag is set.
 * In unsupported countries, the public methods log a message and either return early or return
 * false.
 */
package com.quanevan.plugin.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.LevelCodes;
import com.quanevan.helper.CmpSupportChecker;
import com.quanevan.plugin.ump.manager.UmpConsentManager;
import com.quanevan.plugin.ump.manager.UmpDebugMenu;
import com.quanevan.plugins.interfaces.ConsentPlugin;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.manager.StartProcessManager;
import com.tech.bbs.baseservice.template.IStartProcess;
import com.tech.bbs.utils.SoundUtil;

public class PluginUmp extends AppModule<ConsentPlugin> implements ConsentPlugin {

    /**
     * Static helper that logs every message of this plugin under the UmpManager tag.
     */
    public static void showLog(String msg) {
        LogUtil.d("UmpManager", msg);
    }

    public PluginUmp(Context context) {
        super(context);
    }

    @Override
    protected ConsentPlugin getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "Ump";
    }

    @Override
    public String desc() {
        return "谷歌UMP";
    }

    @Override
    public void initSDK() {
        // Base initialization runs before the CMP check, so it happens in unsupported countries
        // too.
        super.initSDK();
        if (!CmpSupportChecker.isCmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        showLog("添加ump至启动流程");

        // Runs synchronously inside initSDK. The start process queued next, which calls
        // requestConsentInfoUpdate, runs only after this.
        UmpConsentManager.getInstance().initConsentInformation();
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public int getPriority() {
                return LevelCodes.mediumHighLevel;
            }

            @Override
            public String getTag() {
                return "UmpManager";
            }

            @Override
            public boolean startProcess(Activity activity, Bundle bundle) {
                // Support is checked again when the process runs. requestConsentInfoUpdate then
                // checks it a third time before reaching the manager.
                if (CmpSupportChecker.isCmpSupported()) {
                    requestConsentInfoUpdate();
                    showLog("初始化UMP");
                }
                return false;
            }

            @Override
            public void stopProcess() {

            }
        });
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle bundle) {
        super.onHomePageCreate(activity, bundle);
        // Runs on every home page creation, and each run adds a newly built UMP debug page.
        UmpDebugMenu.showDebugMenu();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        if (!CmpSupportChecker.isCmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        // SoundUtil is resumed only when the country is supported and auto-verify is on.
        // onAppBackground pauses it under the same two conditions, so the resume and pause calls
        // stay paired.
        if (UmpConsentManager.getInstance().getAutoVerify()) {
            SoundUtil.get().onResume();
        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (!CmpSupportChecker.isCmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        if (UmpConsentManager.getInstance().getAutoVerify()) {
            SoundUtil.get().onPause();
        }
    }

    @Override
    public void requestConsentInfoUpdate() {
        if (!CmpSupportChecker.isCmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        UmpConsentManager.getInstance().requestConsentUpdate();
    }

    @Override
    public void showPrivacyOptionsForm() {
        if (!CmpSupportChecker.isCmpSupported()) {
            showLog("不支持UMP功能的国家");
            return;
        }
        UmpConsentManager.getInstance().showPrivacyOptions();
    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        if (!CmpSupportChecker.isCmpSupported()) {
            showLog("不支持UMP功能的国家");
            return false;
        }
        // In supported countries the button state follows whether the manager reports privacy
        // options as required.
        return UmpConsentManager.getInstance().isPrivacyOptionsRequired();
    }

    @Override
    public boolean canRequestAds() {
        // No CMP check happens here, so the answer comes from UmpConsentManager in every country.
        return UmpConsentManager.getInstance().canRequestAds();
    }

    @Override
    public boolean isEnableCmpCountry() {
        // Reports the same flag that the other methods use as their guard.
        return CmpSupportChecker.isCmpSupported();
    }
}
