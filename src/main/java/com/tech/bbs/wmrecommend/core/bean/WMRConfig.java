/*
 * Collects the SDK's start-up settings and the two integration callbacks in one mutable object.
 * DefaultDataImpl.init keeps a reference to the instance, so later setter calls are seen through
 * that reference. showInfo renders the scalar settings as one comma-separated line.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.tech.bbs.wmrecommend.core.interfaces.IAnalyticsInterface;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRCallback;

/**
 * 推荐 SDK 的初始化配置，由接入方在 WMRCoreManager.init 时传入
 */
public class WMRConfig {

    /**
     * Ints default to 0 and strings to null until their setters run, and no setter checks ranges
     * or emptiness.
     */
    private int runEnvironment;
    private String channel;
    private int aiolosProductId;
    private int businessId;
    private String domainInfo;
    private String headInDemoMode;
    private boolean debug;
    private boolean disablePersonalData;
    /**
     * All three flags default to false, so a config that never calls these setters has debug,
     * disablePersonalData and screenVertical off.
     */
    private boolean screenVertical;
    private IWMRCallback callback;
    private IAnalyticsInterface iAnalyticsInterface;

    /**
     * Lists all nine scalar fields as name:value pairs joined by commas; a fresh config starts
     * "runEnvironment:0,channel:null". callback and iAnalyticsInterface are left out, and null
     * strings print as "null".
     */
    public String showInfo() {
        return "runEnvironment:" + runEnvironment + ",channel:" + channel + ",aiolosProductId:" + aiolosProductId
                + ",businessId:" + businessId + ",domainInfo:" + domainInfo + ",headInDemoMode:" + headInDemoMode
                + ",debug:" + debug + ",disablePersonalData:" + disablePersonalData + ",screenVertical:" + screenVertical;
    }

    public int getRunEnvironment() {
        return runEnvironment;
    }

    public void setRunEnvironment(int runEnvironment) {
        this.runEnvironment = runEnvironment;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getAiolosProductId() {
        return aiolosProductId;
    }

    public void setAiolosProductId(int aiolosProductId) {
        this.aiolosProductId = aiolosProductId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getDomainInfo() {
        return domainInfo;
    }

    public void setDomainInfo(String domainInfo) {
        this.domainInfo = domainInfo;
    }

    public String getHeadInDemoMode() {
        return headInDemoMode;
    }

    public void setHeadInDemoMode(String headInDemoMode) {
        this.headInDemoMode = headInDemoMode;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDisablePersonalData() {
        return disablePersonalData;
    }

    public void setDisablePersonalData(boolean disablePersonalData) {
        this.disablePersonalData = disablePersonalData;
    }

    public boolean isScreenVertical() {
        return screenVertical;
    }

    public void setScreenVertical(boolean screenVertical) {
        this.screenVertical = screenVertical;
    }

    public IWMRCallback getCallback() {
        return callback;
    }

    public void setCallback(IWMRCallback callback) {
        this.callback = callback;
    }

    public IAnalyticsInterface getIAnalyticsInterface() {
        return iAnalyticsInterface;
    }

    public void setIAnalyticsInterface(IAnalyticsInterface iAnalyticsInterface) {
        this.iAnalyticsInterface = iAnalyticsInterface;
    }
}
