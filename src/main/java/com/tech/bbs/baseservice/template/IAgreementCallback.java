/*
 * One query that answers true once the user has accepted the privacy agreement.
 */
package com.tech.bbs.baseservice.template;

/**
 * 隐私协议回调：AppModuleManager 通过它询问用户是否已同意隐私协议
 */
public interface IAgreementCallback {

    boolean isAgreement();
}
