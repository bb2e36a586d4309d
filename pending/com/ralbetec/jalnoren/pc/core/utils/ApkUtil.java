/*
 * Reports whether the package name from BaseInfo contains the talk2kiki package string; an empty
 * or null name gives false, and any longer name that contains it also matches.
 */
package com.ralbetec.jalnoren.pc.core.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BaseInfo;

/**
 * Apk 辅助类
 */
public class ApkUtil {

    private static final String TALK2KIKI_PACKAGE = "com.ralbetec.jalnoren.talk2kiki";

    /**
     * 判断包名是否包含 talk2kiki
     * @return true: 包含 false: 不包含或为空
     */
    public static boolean isTalk2KikiActive() {
        String switchActive = BaseInfo.getPackageName();
        return !TextUtils.isEmpty(switchActive) && switchActive.contains(TALK2KIKI_PACKAGE);
    }

}
