/*
 * Holds the library's shared compile-time constants: a default timeout, four module name strings,
 * a session interval, and retry and size limits.
 */
package com.tech.android.analysis;

public class AnalysisConstants {

    public static final int DEFAULT_TIMEOUT_MILLIS = 10000;

    public static final String UMENG_MODULE_NAME = "bb_umeng";

    public static final String SHARJAH_MODULE_NAME = "bb_sharjah";

    public static final String AIOLOS_MODULE_NAME = "bb_aiolos";

    public static final String GROWINGIO_MODULE_NAME = "bb_growingio";

    /**
     * The product is evaluated in int arithmetic and then widened to long: 3 × 60 × 60 × 1000 =
     * 10,800,000, which fits in an int.
     */
    public static final long SESSION_INTERVAL_MILLIS = 3 * 60 * 60 * 1000; // 3小时
    public static final int MAX_QUEUE_SIZE = 20;
    public static final int MAX_BATCH_SIZE = 50;
    public static final int MAX_INIT_RETRIES = 3;
    public static final int MAX_UPLOAD_RETRIES = 3;
    public static final int MAX_EVENT_RETRIES = 3;
}
