/*
 * Singleton preferences helper built on BaseSpUtil; getSpName supplies its storage file name, and
 * the class also publishes one key constant for callers.
 */
package com.quanevan.plugin.adbase.utils;

import com.tech.bbs.base.sp.BaseSpUtil;

import org.jetbrains.annotations.NotNull;

public final class AdBaseSp extends BaseSpUtil {
    @NotNull
    public static final AdBaseSp INSTANCE = new AdBaseSp();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AdBaseSp() {
    }

    @NotNull
    @Override
    protected String getSpName() {
        return "AdBasePluginSpFile";
    }

    @NotNull
    public static final String firstActivateTimeKey = "SP_KEY_APP_FIRST_ACTIVATE_TIME";
}
