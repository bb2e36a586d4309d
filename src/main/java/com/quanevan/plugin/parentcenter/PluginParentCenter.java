/*
 * Registers the parent-center feature as an app module that serves as its own IParentCenter
 * implementation, so callers reach the feature through the module object. Building the module runs
 * ParentCenterImpl.INSTANCE.init() right after the base constructor. Most queries pass this module
 * on to ParentCenterHelper or PluginModuleUtil. showParentCenter wraps the caller's enter type in
 * an EnterInfo and hands it to ParentCenterManager.
 */
package com.quanevan.plugin.parentcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.quanevan.base.AppModule;
import com.tech.android.base.ModuleException;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.plugins.parentcenter.IParentCenter;
import com.tech.bbs.baseservice.plugins.parentcenter.IPcSetting;
import com.tech.bbs.baseservice.plugins.parentcenter.ParentCenterHelper;
import com.tech.bbs.pc.base.EnterInfo;
import com.tech.bbs.pc.base.ParentCenterManager;
import com.tech.bbs.pc.main.ParentCenterImpl;

import kotlin.jvm.functions.Function1;

public class PluginParentCenter extends AppModule<IParentCenter> implements IParentCenter {

    public PluginParentCenter(Context context) throws ModuleException {
        super(context);
        // Runs only if super(context) returns normally; if the base constructor throws
        // ModuleException, init is never reached.
        ParentCenterImpl.INSTANCE.init();
    }

    @Override
    public String desc() {
        return "BB_BUSINESS_ParentCenter";
    }

    @Override
    protected IParentCenter getModuleImpl() {
        // Returning this makes the IParentCenter handed out by the base module the same object, so
        // every interface call lands in the methods below.
        return this;
    }

    @Override
    public String getModuleName() {
        // Same string as desc(), so the description and the module name cannot drift apart unless
        // one is edited alone.
        return "BB_BUSINESS_ParentCenter";
    }

    @Override
    public IPcSetting getSetting() {
        return ParentCenterHelper.getSetting(this);
    }

    @Override
    public void initSDK() {
        super.initSDK();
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
    public boolean isSupportDoubleChild() {
        return ParentCenterHelper.isSupportDoubleChild(this);
    }

    @Override
    public void openFeedback(String key) {
    }

    @Override
    public Dialog showDoubleChildDialog(Activity activity, Function1 function) {
        return ParentCenterHelper.showDoubleChildDialog(this, activity, function);
    }

    @Override
    public void showParentCenter(Activity activity, int enterType) {
        // The raw int is passed through unchecked; EnterInfo carries it to ParentCenterManager,
        // which opens the screen on the given activity.
        EnterInfo enterInfo = new EnterInfo(enterType);
        ParentCenterManager.INSTANCE.showParentCenter(activity, enterInfo);
    }
}
