/*
 * Int constants 0 to 2 for the password operations set, modify and forget, checked by IntDef.
 */
package com.tech.bbs.verify.base.config;

import androidx.annotation.IntDef;

/**
 * 密码相关操作的枚举
 */
@IntDef({
        VerifyPwdType.SET,
        VerifyPwdType.MODIFY,
        VerifyPwdType.FORGET
})
public @interface VerifyPwdType {

    // 设置密码
    int SET = 0;

    // 修改密码
    int MODIFY = 1;

    // 忘记密码
    int FORGET = 2;

}
