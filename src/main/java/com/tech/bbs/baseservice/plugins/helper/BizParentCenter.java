/*
 * Entry point for the parent centre module: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton. Opening the parent centre and feedback does nothing
 * here. The double-child check, dialog and settings are handed to ParentCenterHelper together with
 * this instance.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;
import android.app.Dialog;

import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.parentcenter.IParentCenter;
import com.tech.bbs.baseservice.plugins.parentcenter.IPcSetting;
import com.tech.bbs.baseservice.plugins.parentcenter.ParentCenterHelper;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 家长中心组件的入口；组件不在应用里时打不开家长中心
 */
public class BizParentCenter extends BaseManagerTemplate<IParentCenter> implements IParentCenter {

    private static final BizParentCenter INSTANCE = new BizParentCenter();

    public static IParentCenter getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizParentCenter getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.ParentCenter;
    }

    @Override
    public boolean isSupportDoubleChild() {
        // The double-child answer comes from ParentCenterHelper, which receives this fallback, not
        // from this class.
        return ParentCenterHelper.isSupportDoubleChild(this);
    }

    @Override
    public void showParentCenter(Activity activity, int fromWhere) {
    }

    @Override
    public Dialog showDoubleChildDialog(Activity activity, Function1<Integer, Unit> action) {
        // The Dialog from ParentCenterHelper is returned as is, and the action callback is passed
        // through untouched.
        return ParentCenterHelper.showDoubleChildDialog(this, activity, action);
    }

    @Override
    public void openFeedback(String source) {
    }

    @Override
    public IPcSetting getSetting() {
        return ParentCenterHelper.getSetting(this);
    }
}
