/*
 * Fluent entry API for one verification channel. Setters return the helper so calls can be
 * chained, and getLibType names the channel they act on. In VerifyFormHelper, init injects the
 * channel's form and installs a default config callback, so custom settings such as
 * setConfigCallback belong after init.
 */
package com.tech.bbs.verify.base.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tech.bbs.base.BBModule;
import com.tech.bbs.baseservice.constants.VerifyConstants;
import com.tech.bbs.verify.base.IVerifyForm;
import com.tech.bbs.verify.base.callback.VerifyConfigCallback;
import com.tech.bbs.verify.base.interfaces.IVerifyBase;
import com.tech.bbs.verify.base.listener.IVerifyBusiness;

/**
 * 验证表单入口 API 接口。
 */
public interface IVerifyFormHelper {
    /** 返回当前实例绑定的验证通道类型。 */
    @VerifyConstants.VerifyLibrary
    String getLibType();
    /** 注入一个或多个验证实现。 */
    IVerifyFormHelper injectVerify(@NonNull IVerifyBase... verify);

    /** 初始化验证表单内部状态与默认配置。 */
    void init();

    /** 传入模块不再生效。 */
    IVerifyFormHelper setVerifyFrom(BBModule<IVerifyForm> from);

    /** 判断当前实例是否使用 Google 验证。 */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    boolean isGoogle();

    /** 设置是否使用 Google 验证。 */
    IVerifyFormHelper setGoogle(boolean google);

    /** 是否处于锁定状态。 */
    boolean isLocked();

    /** 注册验证结果业务回调实现。 */
    IVerifyFormHelper setBusinessImp(IVerifyBusiness imp);

    /** 设置语音 ID。 */
    IVerifyFormHelper setVoiceId(int id);

    /** 设置最大错误次数。 */
    IVerifyFormHelper setMaxErrorTime(int time);

    /**
     * In VerifyFormHelper this value is stored as the channel's temp post time.
     */
    IVerifyFormHelper setPostTime(int time);

    IVerifyFormHelper setAvoidVerify(boolean avoidVerify);

    IVerifyFormHelper setAvoidVerifyTime(long time);

    /**
     * In VerifyFormHelper this value is stored as the channel's lock max time.
     */
    IVerifyFormHelper setLockTime(long time);

    IVerifyFormHelper setDefaultVerifyType(int defaultVerifyType);


    IVerifyFormHelper setTitle(CharSequence title);

    /**
     * Sets the verify type together with a tip text, unlike the single-argument overload.
     */
    IVerifyFormHelper setVerifyType(int type,String tip);


    IVerifyFormHelper setVerifyType(int type);

    /**
     * 设置配置回调。
     */
    IVerifyFormHelper setConfigCallback(VerifyConfigCallback cfg);

    IVerifyFormHelper setVertical(boolean vertical);

    IVerifyFormHelper showForget(boolean show);
}
