/*
 * Result outcomes as source-retained ints: cancel -1, fail 0, success 1, forget password 2.
 */
package com.tech.bbs.verify.base.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        VerifyResultCode.SUCCESS,
        VerifyResultCode.FAIL,
        VerifyResultCode.CANCEL,
        VerifyResultCode.FORGET_PASSWORD
})
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyResultCode {

    // Negative, so it cannot clash with the zero-or-above codes below.
    int CANCEL = -1;

    int FAIL = 0;

    int SUCCESS = 1;

    int FORGET_PASSWORD = 2;
}
