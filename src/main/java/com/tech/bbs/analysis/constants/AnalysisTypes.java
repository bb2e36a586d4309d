package com.tech.bbs.analysis.constants;

/**
 * support type
 */
public class AnalysisTypes {
    /**
     * default
     */
    public static final String EMPTY_TYPE = "";
    /**
     * for aiolos
     */
    public static final String AIOLOS_TYPE = "aiolosAnalysis";
    /**
     * for umeng
     */
    public static final String UMENG_TYPE = "umengAnalysis";
    /**
     * for google firebase
     */
    public static final String FIREBASE_TYPE = "firebaseAnalysis";
    /**
     * for huawei
     */
    public static final String HW_TYPE = "hwAnalysis";
    /**
     * for growing io
     */
    public static final String GROWINGIO_TYPE = "growingioAnalysis";
    /**
     * for sharjah
     */
    public static final String SHARJAH_TYPE = "sharjahAnalysis";
}
