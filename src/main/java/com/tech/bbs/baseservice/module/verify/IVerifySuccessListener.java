package com.tech.bbs.baseservice.module.verify;

/**
 * 校验通过的回调
 */
public interface IVerifySuccessListener {

    void onVerifySuccess(boolean flag);
}
