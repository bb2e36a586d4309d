/*
 * Per-channel entry point for verification forms. get hands out one shared helper per channel
 * string, and each helper holds only that channel name. Every API call is forwarded to
 * VerifyFormHelperActions, which looks up the channel's settings from getLibType on each call.
 * init should run before the other setters: it injects the channel's form from VerifyFormFactory
 * into VerifyManager and then installs a DefaultConfigCallback through the same setter callers
 * use.
 */
package com.tech.bbs.verify.base.core;

import com.tech.bbs.base.BBModule;
import com.tech.bbs.baseservice.constants.VerifyConstants;
import com.tech.bbs.verify.base.IVerifyForm;
import com.tech.bbs.verify.base.VerifyManager;
import com.tech.bbs.verify.base.callback.DefaultConfigCallback;
import com.tech.bbs.verify.base.callback.VerifyConfigCallback;
import com.tech.bbs.verify.base.factory.VerifyFormFactory;
import com.tech.bbs.verify.base.interfaces.IVerifyBase;
import com.tech.bbs.verify.base.listener.IVerifyBusiness;
import com.tech.bbs.verify.base.module.BaseVerifyForm;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证表单入口实现。
 */
public class VerifyFormHelper implements IVerifyFormHelper {
    /**
     * One instance per channel, so each instance's libType is bound once and never changes.
     */
    private static final Map<String, VerifyFormHelper> instances = new HashMap<>();
    @VerifyConstants.VerifyLibrary
    private String libType;
    private BBModule<IVerifyForm> module;

    /**
     * 获取共享的入口实例，并绑定指定验证通道。
     */
    public static VerifyFormHelper get(@VerifyConstants.VerifyLibrary String libType) {
        // Locking on the class makes lookup and insertion one atomic step, so two threads asking
        // for the same channel get one helper. The plain HashMap offers no thread safety of its
        // own.
        synchronized (VerifyFormHelper.class) {
            VerifyFormHelper helper = instances.get(libType);
            if (helper == null) {
                helper = new VerifyFormHelper();
                // libType is assigned only here, before the helper becomes visible in the map, and
                // no setter changes it.
                helper.libType = libType;
                instances.put(libType, helper);
            }
            return helper;
        }
    }

    /**
     * 返回当前实例绑定的验证通道类型。
     */
    @Override
    public String getLibType() {
        return libType;
    }

    /**
     * 初始化验证表单内部状态与默认配置。
     */
    @Override
    public void init() {
        // The factory picks the form for this channel. A null result skips injection, but the
        // default callback below is still installed.
        BaseVerifyForm form = VerifyFormFactory.getVerifyForm(getLibType());
        if (form != null) {
            VerifyManager.injectionCore(form);
        }

        // Because init sets this default through setConfigCallback, a custom callback given before
        // init is followed by this one, so set custom callbacks after init.
        setConfigCallback(new DefaultConfigCallback());
    }

    @Override
    public IVerifyFormHelper injectVerify(IVerifyBase... verify) {
        return VerifyFormHelperActions.injectVerify2(this, verify);
    }

    @Override
    @Deprecated
    public IVerifyFormHelper setVerifyFrom(BBModule<IVerifyForm> module) {
        // The module argument is ignored. Returning this keeps existing call chains compiling and
        // running.
        return this;
    }

    @Override
    public boolean isGoogle() {
        return VerifyFormHelperActions.isGoogle2(this);
    }

    @Override
    public IVerifyFormHelper setGoogle(boolean google) {
        return VerifyFormHelperActions.setGoogle2(this, google);
    }


    @Override
    public boolean isLocked() {
        return VerifyFormHelperActions.isLocked(this);
    }

    @Override
    public IVerifyFormHelper setBusinessImp(IVerifyBusiness imp) {
        // Unlike the other setters, this one is not tied to the helper's channel, as the action
        // stores it in a global manager.
        return VerifyFormHelperActions.setBusinessImp(this, imp);
    }

    @Override
    public IVerifyFormHelper setVoiceId(int voiceId) {
        return VerifyFormHelperActions.setVoiceId2(this, voiceId);
    }

    @Override
    public IVerifyFormHelper setMaxErrorTime(int time) {
        return VerifyFormHelperActions.setMaxErrorTime2(this, time);
    }

    @Override
    public IVerifyFormHelper setPostTime(int tempPostTime) {
        return VerifyFormHelperActions.setPostTime(this, tempPostTime);
    }


    @Override
    public IVerifyFormHelper setVerifyType(int type, String tip) {
        return VerifyFormHelperActions.setVerifyTypeWithText(this, type, tip);
    }

    @Override
    public IVerifyFormHelper setAvoidVerify(boolean avoidVerify) {
        return VerifyFormHelperActions.setAvoidVerify2(this, avoidVerify);
    }

    @Override
    public IVerifyFormHelper setAvoidVerifyTime(long avoidVerifyTime) {
        return VerifyFormHelperActions.setAvoidVerifyTime2(this, avoidVerifyTime);
    }

    @Override
    public IVerifyFormHelper setLockTime(long time) {
        return VerifyFormHelperActions.setLockTime(this, time);
    }

    @Override
    public IVerifyFormHelper setDefaultVerifyType(int defaultVerifyType) {
        return VerifyFormHelperActions.setDefaultVerifyType2(this, defaultVerifyType);
    }


    @Override
    public IVerifyFormHelper setTitle(CharSequence title) {
        return VerifyFormHelperActions.setTitle2(this, title);
    }


    @Override
    public IVerifyFormHelper setVerifyType(int type) {
        return VerifyFormHelperActions.setVerifyType2(this, type);
    }

    @Override
    public IVerifyFormHelper setConfigCallback(VerifyConfigCallback iConfig) {
        return VerifyFormHelperActions.setConfigCallback(this, iConfig);
    }

    @Override
    public IVerifyFormHelper setVertical(boolean isVertical) {
        return VerifyFormHelperActions.setVertical2(this, isVertical);
    }


    @Override
    public IVerifyFormHelper showForget(boolean showForget) {
        return VerifyFormHelperActions.showForget(this, showForget);
    }

}
