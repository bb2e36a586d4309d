/*
 * Name constants for SDK parts, each "SDK" plus "_" plus a suffix, e.g. THREAD_MANAGER is
 * "SDK_ThreadManager"; suffixes keep their mixed case.
 */
package com.tech.bbs.base.constants;

public class SdkNames {
    public static final String SDK = "SDK";
    /**
     * Public, unlike the separator in EventNames.
     */
    public static final String SEPARATOR = "_";
    public static final String THREAD_MANAGER = SDK + SEPARATOR + "ThreadManager";
    public static final String LOG_MANAGER = SDK + SEPARATOR + "LogManager";
    public static final String BUG_MANAGER = SDK + SEPARATOR + "BugManager";
    public static final String ANALYSIS_MANAGER = SDK + SEPARATOR + "AnalysisManager";
    public static final String JSON = SDK + SEPARATOR + "JSON";
    public static final String IPC = SDK + SEPARATOR + "IPC";
    public static final String DEBUG_SYSTEM = SDK + SEPARATOR + "DebugSystem";

}
