/*
 * Constant keys for entries in the persistent key-value cache, plus one integer constant.
 * BaseConfigAdapter writes the package info bean as JSON under BASIC_PACKAGE_INFO_KEY and the app
 * version code under APP_VERSION_CODE_KEY; the other keys are declared here for use elsewhere.
 */
package com.tech.android.config.library;

/**
 * Lookups match these strings exactly, so changing a value makes data already stored under the old
 * string unreachable.
 */
public class ConfigKeys {

    /**
     * 通用服务端配置表数据缓存KEY
     */
    public static final String BASIC_PACKAGE_INFO_KEY = "basicPackageInfoBean";
    public static final String APP_GLOBAL_CONFIG_KEY = "appGlobalConfig";
    public static final String GLOBAL_CONFIG_KEY = "global_config";
    public static final String GLOBAL_CONFIG_V2_KEY = "global_config_V2";
    public static final String APP_CONFIG_BEAN_V2_KEY = "app_config_bean_V2";
    public static final String APP_CONFIG_BEAN_KEY = "app_config_bean";
    public static final String APP_CONFIG_DATA_PROCESS_KEY = "app_config_data_process";
    public static final String APP_CONFIG_DATA_PROCESS_V2_KEY = "app_config_data_process_V2";
    //灰度发布弹窗提醒 已经提醒次数
    public static final String GRAY_RELEASE_REMIND_TIMES = "grayReleaseRemindTimes";
    //灰度发布弹窗提醒 软件版本号
    public static final String GRAY_RELEASE_REMIND_VER = "grayReleaseRemindVer";
    //灰度发布弹窗提醒 是否需要提醒
    public static final String GRAY_RELEASE_IS_REMIND = "grayReleaseIsRemind";

    public static final String GRAY_RELEASE_PERCENT = "grayReleasePercent";

    public static final String GRAY_RELEASE_PERCENT_VALUE = "grayReleasePercentValue";

    //应用市场评论提示 已经提醒次数
    public static final String MARKET_COMMENT_REMIND_TIMES = "marketCommentRemindTimes";
    //应用市场评论提示 软件版本号
    public static final String MARKET_COMMENT_REMIND_VER = "marketCommentRemindVer";
    //应用市场评论提示 是否需要提醒
    public static final String MARKET_COMMENT_IS_REMIND = "marketCommentIsRemind";

    public static final String MARKET_COMMENT_REMIND_THIS_TIME = "marketCommentRemindThisTime";


    //软件升级提示 上次提醒软件版本号
    public static final String SOFT_UPDATE_REMIND_VER = "SoftUpdateRemindVer";
    //软件升级提示 是否提醒过
    public static final String SOFT_UPDATE_IS_REMIND = "SoftUpdateIsRemind";

    /**
     * Stores an int; BaseConfigAdapter reads it with a default of 0 and rewrites it only when the
     * running app's version code differs.
     */
    public static final String APP_VERSION_CODE_KEY = "app_version_code";

    public static final int BASE_VALUE = 10000;

}
