/*
 * The agreement page reports to this, after it is passed into IAgreement.showAgreement.
 */
package com.tech.bbs.baseservice.module.agreement;

/**
 * 隐私协议页的结果：用户同意或拒绝，或选择退出应用
 */
public interface IAgreementResult {

    void onResult(boolean isAccept);

    void onExitApp();
}
