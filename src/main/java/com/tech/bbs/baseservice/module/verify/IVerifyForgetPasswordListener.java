package com.tech.bbs.baseservice.module.verify;

import androidx.core.util.Consumer;

/**
 * 忘记密码时由调用方先做一次校验，结果通过 result 回传（true 表示通过，可以重设密码）
 */
public interface IVerifyForgetPasswordListener {

    void showVerify(Consumer<Boolean> result);
}
