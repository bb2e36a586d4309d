/*
 * Holds the settings for one analysis module: a key, a secret, a channel and several switches.
 * Code that sees only IAnalysisModuleConfig reaches the getters marked @Override. The secret, the
 * process-event flag and the page collection mode are read through this concrete type's own
 * getters.
 */
package com.tech.android.analysis.bean;

import com.tech.android.analysis.interfaces.IAnalysisModuleConfig;

public class NewUmengAnalysisConfigBean implements IAnalysisModuleConfig {
    /**
     * Each String field stays null until its setter runs. No setter validates, trims or rejects
     * its input, so null or empty values pass straight through to whoever reads them.
     */
    private String appKey;// 友盟appkey
    private String appSecret;// 友盟secret
    private String channel;// 渠道
    /**
     * Boolean switches start as false, Java's default. A module that never calls setDebugMode,
     * setPreInit or setProcessEvent reads false.
     */
    private boolean debugMode;// 调试模式
    private boolean preInit;// 是否预初始化
    private boolean processEvent;
    /**
     * The explicit 0 matches Java's default for int, so an unset bean reports mode 0. Any int is
     * accepted, because the setter does not check the range.
     */
    private int newPageCollectionMode = 0;// 页面采集模式

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    public int getNewPageCollectionMode() {
        return newPageCollectionMode;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public boolean isPreInit() {
        return preInit;
    }

    public boolean isProcessEvent() {
        return processEvent;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * 设置页面采集模式
     */
    public void setNewPageCollectionMode(int newPageCollectionMode) {
        this.newPageCollectionMode = newPageCollectionMode;
    }

    public void setPreInit(boolean preInit) {
        this.preInit = preInit;
    }

    public void setProcessEvent(boolean processEvent) {
        this.processEvent = processEvent;
    }
}
