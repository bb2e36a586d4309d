/*
 * isCancel tells a cancelled check apart from a failed one.
 */
package com.tech.bbs.baseservice.module.verify;

/**
 * 家长校验未通过（或被取消）
 */
public interface IVerifyFailListener {

    void onVerifyFail(boolean isCancel);
}
