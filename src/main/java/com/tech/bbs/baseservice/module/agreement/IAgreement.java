/*
 * Contract the agreement SDK fulfils. showAgreement receives the activity, the builder of
 * AgreementManager and an IAgreementResult to report to.
 */
package com.tech.bbs.baseservice.module.agreement;

import android.app.Activity;

import com.tech.bbs.baseservice.impl.AgreementManager;

/**
 * 隐私协议的实现，由协议 SDK 设置给 AgreementManager
 */
public interface IAgreement {

    /**
     * 用户是否已同意采集用户信息
     */
    boolean enableUserInfo();

    /**
     * Setter overload that pairs with the no-argument enableUserInfo.
     */
    void enableUserInfo(boolean enable);

    String getAgreementPath(int type);

    boolean isAgreementUpdate(int type);

    void resetAuthorizeState();

    boolean showAgreement(Activity activity, AgreementManager.Builder builder, IAgreementResult agreementResult);

    void updateAgreement();
}
