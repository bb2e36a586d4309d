/*
 * Holds four string keys for business statistics fields as constants; the private constructor
 * leaves INSTANCE as the only object of the class.
 */
package com.quanevan.plugin.welcomeview.analysis;

import org.jetbrains.annotations.NotNull;

/**
 * 业务统计字段常量类
 */
public final class AnalysisConstants {
    private AnalysisConstants() {}

    @NotNull
    public static final String firstKey = "qmcysj248";
    @NotNull
    public static final String secondKey = "qmcysj249";
    @NotNull
    public static final String thirdKey = "qmcysj250";
    @NotNull
    public static final String fourthKey = "qmcysj251";

    @NotNull
    public static final AnalysisConstants INSTANCE = new AnalysisConstants();
}
