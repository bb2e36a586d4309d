package com.tech.bbs.baseservice.module.verify;

/**
 * 校验结束的回调，成功或失败之后都会调用
 */
public interface IVerifyCompleteListener {

    void onVerifyComplete();
}
