package com.tech.bbs.baseservice.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 家长校验相关常量
 */
public final class VerifyConstants {

    /**
     * 校验库的名字，即校验模块注册时的模块名
     */
    @StringDef({"matrix", "google", "gameworld", "wonder"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerifyLibrary {
    }
}
