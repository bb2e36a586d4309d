package com.tech.bbs.bbmarket.interfaces;

import com.tech.bbs.bbmarket.bean.BBMarketConfig;
import com.tech.bbs.bbmarket.bean.JumpMarketData;

/**
 * BBMarket SDK 接口
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface IBBMarketSDK {
    /**
     * 初始化方法，传入配置bean给SDK
     *
     * @param config config配置信息，填充内容可以参考{@link com.tech.bbs.bbmarket.bean.BBMarketConfig}
     */
    void init(BBMarketConfig config);

    /**
     * 跳转应用市场
     *
     * @param marketTag 市场 TAG，见 {@link com.tech.bbs.bbmarket.common.MarketTag}
     */
    void jumpMarket(String marketTag);

    // Takes package names, not MarketTag values, unlike jumpMarket(String).
    void giveMePraise(String appPackageName, String marketPackageName);

    /**
     * 跳转应用市场。
     * 可以根据 {@link JumpMarketData JumpMarketData } 指定各种参数
     *
     * @param data 跳转市场参数配置
     */
    void jumpMarket(JumpMarketData data);

    /**
     * 获取市场Tag
     *
     * @param pageId 业务的pageId，用于区分各个业务
     */
    String getMarketTag(String pageId);

    /**
     * 跳转指定市场 公共查找下载
     */
    void jumpMarketWithDefaultMethod(String packageName);

    /**
     * 获取市场Tag
     *
     * @param pageId    业务的pageId，用于区分各个业务
     * @param forceRate 是否强制评论
     */
    String getMarketTag(String pageId, boolean forceRate);
    // All four parameters are Strings: two market tags, then two package names. Swapping their
    // order still compiles but exchanges their meanings.
    int getAutoDownType(String curMarketTag, String selectMarketTag, String appPackageName, String marketPackage);

    /**
     * 是否适合打开自媒体：1. 不影响原有逻辑，2. 存在对应市场
     *
     * @return 是否适合打开自媒体：1. 不影响原有逻辑，2. 存在对应市场
     */
    boolean isShowWeMediaWithInstalledRightMarket();

    /**
     * 存在合适的AppMarket
     *
     * @return 是否有合适的AppMarket
     */
    boolean isSuitableAppMarketAvailable();

    /**
     * 业务方是否允许检测安装信息
     *
     * @param allow 是否允许
     */
    void setAllowToCheckInstallMarketInfo(boolean allow);

    /**
     * 存在合适的AppMarket逻辑
     */
    void suitableAppMarketAvailableLogic();
}
