/*
 * Entry point for the parent verify module: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton. The voice check, the verify activity and showVerify
 * are handed to VerifyUtil with this instance. Its other calls do nothing, and its module name is
 * a literal rather than a BizModuleName constant.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.baseservice.plugins.interfaces.VerifyUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 家长校验组件的入口；组件不在应用里时不展示校验，也不播放语音
 */
public class BizVerifyHelper extends BaseManagerTemplate<IVerify> implements IVerify {

    private static final BizVerifyHelper INSTANCE = new BizVerifyHelper();

    public static IVerify getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizVerifyHelper getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Verify";
    }

    @Override
    public boolean isBizVerifyRequestVoice() {
        // Hands this fallback to VerifyUtil, as getVerifyActivity and showVerify below also do, so
        // these answers come from VerifyUtil.
        return VerifyUtil.isBizVerifyRequestVoice(this);
    }

    @Override
    public Class<?> getVerifyActivity() {
        return VerifyUtil.getVerifyActivity(this);
    }

    @Override
    public void showVerify(Activity activity, Builder builder) {
        VerifyUtil.showVerify(this, activity, builder);
    }

    /**
     * Engine verify, password setup and the flow reminder setting do nothing here.
     */
    @Override
    public void showVerifyForEngine(Builder builder, int record_min, String from, String age) {
    }

    @Override
    public void showSetPassword(Activity activity, Builder builder) {
    }

    @Override
    public void showFlowRemindSetting() {
    }
}
