/*
 * Defines four int page-tracking modes numbered 0 to 3, plus a Mode annotation for parameters that
 * take them.
 */
package com.tech.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面统计模式:
 * -AUTO : 自动统计页面
 * -MANUAL : 手动进行页面数据统计
 * -LEGACY_AUTO : Legacy模式下的自动统计
 * -LEGACY_MANUAL : Legacy模式下的手动统计
 */

public class UmengMobclickAgentPageMode {

    public static final int AUTO = 0;
    public static final int MANUAL = 1;
    public static final int LEGACY_AUTO = 2;
    public static final int LEGACY_MANUAL = 3;

    /**
     * SOURCE retention means the annotation exists only for the compiler and tools, not at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }

}
