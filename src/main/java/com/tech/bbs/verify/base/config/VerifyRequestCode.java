/*
 * Source-retained int constants from 0x110 to 0x115, consecutive and distinct, for use as request
 * codes. The IntDef names only the first two.
 */
package com.tech.bbs.verify.base.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        VerifyRequestCode.REST_ENTER_PARENT_CENTER,
        VerifyRequestCode.MAIN_ENTER_PARENT_CENTER,

})
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyRequestCode {
    int REST_ENTER_PARENT_CENTER = 0x110;
    int MAIN_ENTER_PARENT_CENTER = 0x111;
    int REST_BACK = 0x112;
    int SHOW_PAY_VERIFY_FROM_PRO = 0x113;
    int APK_DOWNLOAD = 0x114;
    int GAME_VERIFY = 0x115;
}
