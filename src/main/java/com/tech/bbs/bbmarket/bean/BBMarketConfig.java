/*
 * Settings object filled through setters and passed to the SDK's init. It carries the run
 * environment, the app and business ids, the channel, the domain, the log and debug switches, two
 * market-method switches and a business callback interface. Getters return fields unchanged and
 * nothing is validated. Unset fields therefore stay 0, false or null.
 */
package com.tech.bbs.bbmarket.bean;

import com.tech.bbs.bbmarket.interfaces.IBBMBusinessInterface;

public class BBMarketConfig {

    /**
     * 运行环境
     */
    private int runEnvironment;
    /**
     * The field name starts with a capital letter, so setAppId assigns it without "this"; it stays
     * 0 until set.
     */
    private int AppId;
    /**
     * Stored and returned exactly as given; it stays null until set.
     */
    private String headInDemoMode;
    /**
     * 渠道名称
     */
    private String channel;

    /**
     * 是否使用跳转市场方法静默下载
     */
    private boolean isSupportSilentDownload;

    /**
     * 是否使用市场专用跳转方法
     */
    private boolean isSupportToUseDefaultMethodToOpenMarket;

    /**
     * 域名信息
     */
    private String domainInfo;

    /**
     * 日志打印开关
     */
    private boolean isShowLog;

    /**
     * DEBUG 模式
     */
    private boolean isDebug;

    /**
     * Null unless setBusinessInterface is called; nothing in this class checks it.
     */
    private IBBMBusinessInterface businessInterface;
    /**
     * 业务 id
     */
    private int businessId;

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    /**
     * Reports whether the market's own jump method should open the market; it defaults to false.
     */
    public boolean isSupportToUseDefaultMethodToOpenMarket() {
        return isSupportToUseDefaultMethodToOpenMarket;
    }

    public void setSupportToUseDefaultMethodToOpenMarket(boolean supportToUseDefaultMethodToOpenMarket) {
        isSupportToUseDefaultMethodToOpenMarket = supportToUseDefaultMethodToOpenMarket;
    }

    /**
     * Reports whether jumping to the market should download silently; it defaults to false.
     */
    public boolean isSupportSilentDownload() {
        return isSupportSilentDownload;
    }

    public void setSupportSilentDownload(boolean supportSilentDownload) {
        isSupportSilentDownload = supportSilentDownload;
    }

    public String getHeadInDemoMode() {
        return headInDemoMode;
    }

    public void setHeadInDemoMode(String headInDemoMode) {
        this.headInDemoMode = headInDemoMode;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isShowLog() {
        return isShowLog;
    }

    public void setShowLog(boolean showLog) {
        isShowLog = showLog;
    }

    public String getDomainInfo() {
        return domainInfo;
    }

    public void setDomainInfo(String domainInfo) {
        this.domainInfo = domainInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getRunEnvironment() {
        return runEnvironment;
    }

    public void setRunEnvironment(int runEnvironment) {
        this.runEnvironment = runEnvironment;
    }

    public IBBMBusinessInterface getBusinessInterface() {
        return businessInterface;
    }

    public void setBusinessInterface(IBBMBusinessInterface businessInterface) {
        this.businessInterface = businessInterface;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     * Accepts a product id and discards it, since no field stores it.
     */
    @Deprecated
    public void setAiolosProductId(int productId) {
    }
}
