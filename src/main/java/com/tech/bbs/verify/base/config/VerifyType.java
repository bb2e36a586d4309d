/*
 * Source-retained int codes 0 to 9 for verification kinds, each listed in the IntDef so lint
 * checks annotated values.
 */
package com.tech.bbs.verify.base.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        VerifyType.VERIFY_EMPTY,
        VerifyType.VERIFY_MULTI,
        VerifyType.VERIFY_MULTI_SPE,
        VerifyType.VERIFY_IMAGE,
        VerifyType.VERIFY_NUMBER,
        VerifyType.VERIFY_PWD,
        VerifyType.VERIFY_NUMBER_FOR_MOD,
        VerifyType.VERIFY_AGE_INPUT,
        VerifyType.VERIFY_AGE_SELECT,
        VerifyType.VERIFY_MULTI_COMPLEX
})
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyType {

    // 空验证
    int VERIFY_EMPTY = 0;

    // 状态一的验证
    int VERIFY_MULTI = 1;

    // 状态二的验证
    int VERIFY_MULTI_SPE = 2;
    // Declared beside the other multi variants but numbered 9, after the age codes.
    int VERIFY_MULTI_COMPLEX = 9;

    // 图片验证
    int VERIFY_IMAGE = 3;

    // 数字的验证,
    int VERIFY_NUMBER = 4;

    // 密码的验证
    int VERIFY_PWD = 5;

    // 数字的验证,用于密码的修改
    int VERIFY_NUMBER_FOR_MOD = 6;

    // 年龄确认
    int VERIFY_AGE_INPUT = 7;
    // Age selection, paired with VERIFY_AGE_INPUT above.
    int VERIFY_AGE_SELECT = 8;

}
