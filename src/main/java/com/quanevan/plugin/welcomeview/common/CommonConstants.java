/*
 * Holds one string key as a constant; the private constructor leaves INSTANCE as the only object.
 */
package com.quanevan.plugin.welcomeview.common;

import org.jetbrains.annotations.NotNull;

/**
 * 字段常量类
 */
public final class CommonConstants {
    private CommonConstants() {}

    @NotNull
    public static final String key = "qmcysj255";

    @NotNull
    public static final CommonConstants INSTANCE = new CommonConstants();
}
