/*
 * Defines int codes for token platforms, plus a source-only Platform annotation for marking
 * parameters that take them.
 */
package com.tech.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SharjahTokenPlatFormMode {

    /**
     * -1 marks an unknown platform. Codes 0 to 5 are contiguous, while the last code jumps to
     * 1000.
     */
    public static final int TOKEN_PLATFORM_UNKONW = -1;
    public static final int TOKEN_PLATFORM_JPUSH = 0;
    public static final int TOKEN_PLATFORM_XIAOMI = 1;
    public static final int TOKEN_PLATFORM_GETUI = 2;
    public static final int TOKEN_PLATFORM_HUAWEI = 3;
    public static final int TOKEN_PLATFORM_OPPO = 4;
    public static final int TOKEN_PLATFORM_VIVO = 5;
    public static final int TOKEN_PLATFORM_FIREBASE = 1000;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {

    }

}
