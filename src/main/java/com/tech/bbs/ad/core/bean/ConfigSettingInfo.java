/*
 * Holds one configuration entry that Gson fills from JSON: configCode names the setting and
 * configValue holds its value as text. The string constants list the known code strings an entry
 * can carry, so callers can match on configCode without repeating literals.
 */
package com.tech.bbs.ad.core.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigSettingInfo {

    /**
     * Every constant is matched against configCode, not configValue, so changing a constant's text
     * changes which server entry it selects.
     */
    public static final String ERROR_INFO_FILTERS = "ErrorInfo_Filter";
    //批量发送接口日志
    public static final String BATCH_SEND_CONFIG = "BatchSendConfig";
    //是否采集已安装应用列表
    public static final String COLLECT_INSTALLED_APPS_ENABLED = "QueryAllPackages";
    //素材采集
    public static final String MATERIAL_COLLECT = "MaterialCollect";
    //关闭穿山甲多进程
    public static final String CSJ_DISABLE_MULTI_PROCESS = "CsjDisableMultiProcess";
    //PDD落地页地址替换
    public static final String PDD_URL = "PddUrl";
    //插屏重试次数
    public static final String INTERSTITIAL_RETRY_NUMBER = "INTERSTITIAL_RETRY_NUMBER";
    //是否开启穿山甲gromore开关
    public static final String AD_GRO_MORE_SWITCH = "CsjGroMoreSwitch";
    //佛跳墙广告屏蔽开关
    public static final String AD_HAP_BLOCK_SWITCH = "AdHapBlock";
    //广告质量监测SDK开关
    @Deprecated
    public static final String AD_QUALITY_SDK_SWITCH = "AdQualitySDKSwitch";
    // TrackIDs 配置
    public static final String AD_TRACK_ID_CONFIG = "TrackIDConfig";
    // adx interface，接口连接配置
    public static final String ADX_API_ADBLOCK_SETTINGS="adblocksettings";
    // 优化线程池
    public static final String THREAD_POOL_OPTIMIZE="ThreadPoolOptimize";

    //有效广告展示数限制开关
    public static final String AD_Fuse = "AdFuse";
    //banner广告关闭重试并隐藏处理
    public static final String BANNER_DISABLE_RETRY="BANNER_DISABLE_RETRY";

    //banner广告，统一刷新广告数据开关（针对于RecyclerView控件）
    public static final String BANNER_INTERVAL_BY_DISABLE_AUTOREFRESH="BannerIntervalByDisableAutoRefresh";

    /**
     * May be null when the JSON lacks the key, so compare against it with the constant on the left
     * side of equals.
     */
    @SerializedName("configCode")
    private String configCode;
    /**
     * Kept as raw text whatever the setting's type, so callers must parse numbers or booleans
     * themselves.
     */
    @SerializedName("configValue")
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }


}
