/*
 * Parent-center settings manager that doubles as its own fallback implementation of IPcSetting. A
 * single static instance is created when the class loads. getInstance returns whatever the
 * inherited getImpl resolves for that instance, while getDefaultImpl always returns the instance
 * itself. As shown, the personalization getters report false and the page and dialog methods do
 * nothing. The eye-care calls pass this instance to EyeCareHelper.
 */
package com.tech.bbs.baseservice.plugins.parentcenter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

public class BizPcSetting extends BaseManagerTemplate<IPcSetting> implements IPcSetting {

    /**
     * Created eagerly at class load, so both static accessors work without any setup call.
     */
    private static final BizPcSetting INSTANCE = new BizPcSetting();

    @Override
    protected IPcSetting getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        // Fixed module key; PluginModuleUtil receives this object in both availability checks
        // below.
        return "BB_BUSINESS_PcSetting";
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    public static IPcSetting getInstance() {
        return INSTANCE.getImpl();
    }

    public static IPcSetting getDefaultImpl() {
        // getDefaultModule returns this, so callers get the singleton itself rather than a
        // resolved implementation.
        return INSTANCE.getDefaultModule();
    }

    @Override
    public void showPersonalizedRecommendationsPage(@NonNull Activity context, @NonNull String from) {

    }

    @Override
    public void onPersonalizedRecommendationsPageExplore() {

    }

    @Override
    public boolean getAdPersonalizedState() {
        return false;
    }

    @Override
    public boolean getMediaPersonalizedState() {
        return false;
    }

    @Override
    public void showWithdrawPolicyDialog() {

    }

    @Override
    public void showEyeCareModel(String moduleName) {
        EyeCareHelper.showEyeCareModel(this, moduleName);
    }

    @Override
    public boolean isShowEyeCareModel() {
        return EyeCareHelper.isShowEyeCareModel(this);
    }

    @Override
    public void hideEyeCareModel() {
        EyeCareHelper.hideEyeCareModel(this);
    }
}
