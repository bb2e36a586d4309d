/*
 * Shared constants for the network module: error codes with their user messages, the log tag,
 * class names held as strings, the two pseudo result codes used for cached responses, keys for
 * values kept in SharedPreferences, and the refresh interval for device headers. Several values
 * are derived from others, so changing a base constant also changes the values built from it.
 */
package com.tech.bbs.network;

public class Constants2 {

    public static final String CODE_1000 = "1000";
    public static final String MESSAGE_NETWORK_UNAVAILABLE = "网络未连接，请检查网络设置";

    public static final String CODE_1001 = "1001";
    public static final String MESSAGE_SERVER_ERROR = "server is error";
    /**
     * Same text as MESSAGE_SERVER_ERROR, so code that compares messages cannot tell the two apart.
     */
    public static final String MESSAGE_SERVER_ERROR_DUPLICATE = MESSAGE_SERVER_ERROR;

    public static final String CODE_1002 = "1002";
    public static final String CODE_1003 = "1003";
    public static final String CODE_1004 = "1004";

    public static final String MESSAGE_DATA_NULL = "data is null";

    public static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Held as class-name strings rather than class references.
     */
    public static final String BUSINESS_HEADER_INTERCEPTOR_CLASS = "com.tech.bbs.android.header.BusinessXXTeaHeader";
    public static final String GSON_CONVERTER_FACTORY_CLASS = "retrofit2.converter.gson.GsonConverterFactory";
    public static final String LOG_TAG = "bbnetwork";

    /**
     * Pseudo result codes that ApiResponse.isSuccess accepts as success, in addition to "0".
     */
    public static final String CACHE_CODE = "__Cache__";
    public static final String REMOTE_DATA_NOT_CHANGE_CODE = "__RemoteDataNotChange__"; // 远程未更新

    public static final String UNKNOWN_MAC = "02:00:00:00:00:00";
    public static final String UID_KEY = "uid";
    public static final String UUID_KEY = "uuid";
    public static final String IS_DEBUG_KEY = "isDebug";

    public static final String SP_KEY_LAST_FETCH_MAC_HEAD_TIME = "sp_key_last_fetch_mac_head_time";
    public static final String SP_KEY_LAST_FETCH_IMEI_HEAD_TIME = "sp_key_last_fetch_iemi_head_time";
    public static final String SP_KEY_LAST_FETCH_SERIAL_HEAD_TIME = "sp_key_last_fetch_serial_head_time";
    public static final String SP_KEY_LAST_FETCH_ANDROID_ID_HEAD_TIME = "sp_key_last_fetch_androidid_head_time";
    public static final String SP_KEY_HEAD_MAC = "sp_key_head_mac";
    public static final String SP_KEY_HEAD_IMEI = "sp_key_head_imei";
    public static final String SP_KEY_HEAD_ANDROID_ID = "sp_key_head_android_id";
    public static final String SP_KEY_HEAD_SERIAL = "sp_key_head_serial";
    public static final String SP_KEY_HEAD_UA = "sp_key_head_ua";
    public static final String SP_KEY_HEAD_UA_UT = "sp_key_head_ua_ut";
    /**
     * Joined as DYNAMIC_HEADER_KEY, a colon and then the header class name, which gives a value of
     * the form dynamic-header:<class name>.
     */
    public static final String BUSINESS_HEADER_KEY = HeaderProvider.DYNAMIC_HEADER_KEY + ":"
            + Constants2.BUSINESS_HEADER_INTERCEPTOR_CLASS;

    /**
     * 10 × 60 × 1000 = 600000 ms.
     */
    public static final long HEAD_FETCH_INTERVAL_MS = 10 * 60 * 1000; // 10 minutes interval.
}
