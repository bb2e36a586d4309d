/*
 * Keeps process-wide ad settings in public static fields that any code can read or overwrite at
 * any time, starting from the defaults written here. Nothing is synchronized and only
 * errorInfoRegexFilters uses a thread-safe container, so a write made on one thread is not
 * guaranteed to be seen at once on another.
 */
package com.tech.bbs.ad.core.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class. Fields
 * left without a value start at Java defaults: errorInfoRegexFilters, pdd_url and CHCode are null,
 * and bannerInvalidMinute and bannerRetryCooldown are 0. Readers must check errorInfoRegexFilters
 * for null before use, since only adxApiAdblockSettings is created here.
 */
@Keep
public class GlobalParam {

    /**
     * 错误信息过滤正则
     */
    public static CopyOnWriteArrayList<String> errorInfoRegexFilters;

    /**
     * 批量发送接口日志的最大条数
     */
    public static int batchSendMaxCount = 100;

    /**
     * 是否采集已安装应用列表
     */
    public static boolean isCollectInstalledAppsEnabled = true;

    /**
     * 是否开启关闭穿山甲多进程
     */
    public static boolean csj_disable_supportMultiProcess = false;

    /**
     * 针对性广告类型
     */
    public static boolean isAdult = false;

    /**
     * PDD落地页地址替换
     */
    public static String pdd_url = null;

    /**
     * 插屏广告默认最大重试数
     */
    public static int interstitialRetryNumber = 10;

    /**
     * 广告质量监测SDK开关
     */
    @Deprecated
    public static boolean isAdQualitySDKSwitch = false;

    /**
     * ADX流程接口对接过程中的相关配置
     * string 配置类型
     * string 具体值
     */
    public static Map<String, String> adxApiAdblockSettings=new HashMap<>();

    /**
     * 是否开启关闭gromore
     */
    public static boolean isGroMoreSwitch = true;

    /**
     * 是否开启佛跳墙广告屏蔽
     */
    public static boolean isAdHapBlock = false;

    /**
     * 有效广告展示数限制 开关
     */
    public static boolean isAdFuse = false;

    /**
     * banner广告，关闭刷新重试并隐藏开关
     */
    public static boolean bannerDisableRetry = false;
    /**
     * banner广告，N分钟后关闭recyclerview无效广告item刷新开关
     */
    public static boolean bannerInvalidEnable = false;

    /**
     * banner广告，N分钟定义
     */
    public static int bannerInvalidMinute;

    /**
     * 有效广告展示数限制 阈值
     */
    public static int adFuseThreshold = 3;

    /**
     * banner广告 retry cool down time
     */
    public static int bannerRetryCooldown;
    /**
     * 全局最终 CHCode 渠道号
     */
    public static String CHCode;

    /**
     * 是否使用自适应广告尺寸
     */
    public static boolean isAutoSizeAdaptation = false;
}
