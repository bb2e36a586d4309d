/*
 * The caller runs its own check and passes the outcome to the Consumer.
 */
package com.tech.bbs.baseservice.module.verify;

import androidx.core.util.Consumer;

/**
 * 忘记密码时由调用方先做一次校验，结果交给 result：true 进入重设密码
 */
public interface IVerifyForgetPasswordListener {

    void showVerify(Consumer<Boolean> result);
}
