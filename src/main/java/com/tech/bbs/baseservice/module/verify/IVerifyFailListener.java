package com.tech.bbs.baseservice.module.verify;

/**
 * 校验失败或取消的回调
 */
public interface IVerifyFailListener {

    void onVerifyFail(boolean flag);
}
