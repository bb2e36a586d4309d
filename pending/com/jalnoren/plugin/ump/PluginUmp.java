/*
 * Exposes Google UMP consent handling as an app plugin module, handing each operation to the
 * UmpManager singleton. Most entry points first check CountryHelper.isCmpCountry(); outside those
 * countries they log and do nothing, or return false. canRequestAds and onHomePageCreate skip that
 * check. initSDK initializes UmpManager and registers a startup step with StartProcessManager that
 * shows the consent form when one is needed. App foreground and background events go to
 * AppStateManager only when UmpManager asks for a reset on app switch.
 */
package com.jalnoren.plugin.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ProcessPriorities;
import com.jalnoren.helper.CountryHelper;
import com.jalnoren.plugin.ump.manager.UmpConsentHelper;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugins.interfaces.PluginModule;
import com.jalnoren.utils.AppStateManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

public class PluginUmp extends AppModule<PluginModule> implements PluginModule {

    public PluginUmp(Context context) {
        super(context);
    }

    /**
     * Debug logging helper that writes under the same "UmpManager" tag that every log call in this
     * class uses.
     */
    public static void showLog(String msg) {
        LogUtil.d("UmpManager", msg);
    }

    @Override
    public boolean canRequestAds() {
        // No country check here, so the answer comes straight from UmpManager in every country.
        return UmpManager.getInstance().canRequestAds();
    }

    @Override
    public String desc() {
        return "谷歌UMP";
    }

    @Override
    protected PluginModule getModuleImpl() {
        // The module is its own PluginModule implementation, so callers that resolve the module
        // get this instance.
        return this;
    }

    @Override
    public String getModuleName() {
        return "Ump";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Outside CMP countries UmpManager.init() is never called and no startup step is
        // registered.
        if (!CountryHelper.isCmpCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        LogUtil.d("UmpManager", "添加ump至启动流程");
        // Initialization runs before the step is registered, so UmpManager is set up before any
        // startup step can query it.
        UmpManager.getInstance().init();
        // 添加至启动流程
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public boolean startProcess(Activity activity, Bundle savedInstanceState) {
                // The country is checked again when the step runs instead of relying on the check
                // made at registration. It returns true only when a consent form was actually
                // shown, and false in every other case, including outside CMP countries.
                if (CountryHelper.isCmpCountry()) {
                    if (UmpManager.getInstance().needShowConsentForm()) {
                        UmpManager.getInstance().showConsentForm();
                        LogUtil.d("UmpManager", "展示UMP");
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void stopProcess() {

            }

            @Override
            public int getPriority() {
                // ProcessPriorities.UMP sets where this step falls among the other registered
                // startup steps; StartProcessManager decides the actual order.
                return ProcessPriorities.UMP;
            }

            @Override
            public String getTag() {
                return "UmpManager";
            }
        });
    }

    @Override
    public boolean isEnableCmpCountry() {
        return CountryHelper.isCmpCountry();
    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        if (!CountryHelper.isCmpCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return false;
        }
        return UmpManager.getInstance().isPrivacyOptionsRequired();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (!CountryHelper.isCmpCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        // Background and foreground are each forwarded only under this same
        // shouldResetOnAppSwitch() condition.
        if (UmpManager.getInstance().shouldResetOnAppSwitch()) {
            AppStateManager.getInstance().onBackground();
        }
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        if (!CountryHelper.isCmpCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        if (UmpManager.getInstance().shouldResetOnAppSwitch()) {
            AppStateManager.getInstance().onForeground();
        }
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        // Called without the country check, so the consent helper is told of every home page
        // creation.
        UmpConsentHelper.onHomePageCreate();
    }

    @Override
    public void requestConsentInfoUpdate() {
        if (!CountryHelper.isCmpCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().requestConsentInfoUpdate();
    }

    @Override
    public void showPrivacyOptionsForm() {
        if (!CountryHelper.isCmpCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().showPrivacyOptionsForm();
    }


}
