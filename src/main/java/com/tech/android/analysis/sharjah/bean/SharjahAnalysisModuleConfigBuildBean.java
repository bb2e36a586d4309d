/*
 * Holds the settings used to start the Sharjah statistics module and exposes them through getters,
 * four of which are marked as implementing IAnalysisModuleConfig. A caller fills it through
 * setters, and nothing is validated, so each getter returns exactly what was last set or the
 * field's default. Unset fields keep their defaults: false for most flags, true for
 * banSyncOperation, pageViewsMonitor and openDevelopmentHistroyAnalytics, and null for the
 * strings.
 */
package com.tech.android.analysis.sharjah.bean;

import com.tech.android.analysis.interfaces.IAnalysisModuleConfig;

/**
 * 初始化数据统计SDK配置信息
 */
public class SharjahAnalysisModuleConfigBuildBean implements IAnalysisModuleConfig {
    /**
     * 是否是debug模式
     */
    private boolean debugMode;
    /**
     * 应用标记ID
     *
     * @see #getAppKey()
     */
    private String appKey;
    /**
     * 渠道标记ID
     *
     * @see #getChannel()
     */
    private String channel;

    /**
     * 是否需要在初始化后自动初始化设备信息接口
     */
    private boolean autoInitDeviceInterface;

    /**
     * 是否需要前置初始化
     */
    private boolean isPreInit;

    /**
     * 是否为海外应用
     */
    private boolean isAbroad;

    /**
     * 数据上传周期，单位：毫秒
     */
    private long schedulerTime = 3 * 60 * 60 * 1000L;
    /**
     * Defaults to 20, and the setter stores any int, including zero or negative values. The upload
     * period above defaults to 3 × 60 × 60 × 1000 = 10,800,000 ms, which is three hours.
     */
    private int analyticsRecordMaxNum = 20;
    /**
     * 单次上传的最大数量
     */
    private int analyticeOnceUploadMaxNum = 50;
    /**
     * 是否禁止同步操作
     */
    private boolean banSyncOperation = true;
    /**
     * 是否需要启用页面浏览量监控
     */
    private boolean pageViewsMonitor = true;
    /**
     * 是否需要在调试模式下开启历史行为分析，默认是 true
     */
    private boolean openDevelopmentHistroyAnalytics = true;
    /**
     * 网络读取超时
     */
    private long readTimeout = 3L;
    /**
     * 网络写入超时
     */
    private long writeTimeout = 3L;
    /**
     * 网络连接超时
     */
    private long connectTimeout = 3L;
    /**
     * 是否立即执行
     */
    private boolean isForeImmediately;
    /**
     * baseUrl
     */
    private String baseHttpUrl;

    /**
     * Null until set. It is kept as a plain string with no parsing in this class.
     */
    private String prefixPageNameFilter;//页面过滤

    public void setAbroad(boolean abroad) {
        isAbroad = abroad;
    }

    public int getAnalyticeOnceUploadMaxNum() {
        return analyticeOnceUploadMaxNum;
    }

    public int getAnalyticsRecordMaxNum() {
        return analyticsRecordMaxNum;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getBaseHttpUrl() {
        return baseHttpUrl;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public String getPrefixPageNameFilter() {
        return prefixPageNameFilter;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getSchedulerTime() {
        return schedulerTime;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Backed by the isAbroad field, whose setter is setAbroad at the top of the class.
     */
    public boolean isAbroad() {
        return isAbroad;
    }

    public boolean isAutoInitDeviceInterface() {
        return autoInitDeviceInterface;
    }

    public boolean isBanSyncOperation() {
        return banSyncOperation;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isForeImmediately() {
        return isForeImmediately;
    }

    /**
     * This getter and isOpenDevelopmentHistroyAnalytics below read the same field, so both
     * spellings always return the same value.
     */
    public boolean isOpenDevelopmentHistoryAnalytics() {
        return openDevelopmentHistroyAnalytics;
    }

    public boolean isOpenDevelopmentHistroyAnalytics() {
        return openDevelopmentHistroyAnalytics;
    }

    public boolean isPageViewsMonitor() {
        return pageViewsMonitor;
    }

    @Override
    public boolean isPreInit() {
        return isPreInit;
    }

    /**
     * Stored without bounds checks. The default is 50.
     */
    public void setAnalyticeOnceUploadMaxNum(int analyticeOnceUploadMaxNum) {
        this.analyticeOnceUploadMaxNum = analyticeOnceUploadMaxNum;
    }

    public void setAnalyticsRecordMaxNum(int analyticsRecordMaxNum) {
        this.analyticsRecordMaxNum = analyticsRecordMaxNum;
    }

    public void setAppKey(final String appKey) {
        this.appKey = appKey;
    }

    public void setAutoInitDeviceInterface(boolean autoInitDeviceInterface) {
        this.autoInitDeviceInterface = autoInitDeviceInterface;
    }

    public void setBanSyncOperation(boolean banSyncOperation) {
        this.banSyncOperation = banSyncOperation;
    }

    /**
     * Null by default. Whatever string is set, getBaseHttpUrl returns it unchanged.
     */
    public void setBaseHttpUrl(String baseHttpUrl) {
        this.baseHttpUrl = baseHttpUrl;
    }

    public void setChannel(final String channel) {
        this.channel = channel;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * The public entry for the debug flag. It forwards to the private setDebugMode, which is the
     * only writer of debugMode.
     */
    public void setDebug(boolean isDebug) {
        this.setDebugMode(isDebug);
    }

    private void setDebugMode(boolean debugModel) {
        this.debugMode = debugModel;
    }

    public void setForeImmediately(boolean foreImmediately) {
        isForeImmediately = foreImmediately;
    }

    /**
     * This setter and the differently spelled one below write the same field, so whichever runs
     * last wins.
     */
    public void setOpenDevelopmentHistoryAnalytics(boolean openDevelopmentHistroyAnalytics) {
        this.openDevelopmentHistroyAnalytics = openDevelopmentHistroyAnalytics;
    }

    public void setOpenDevelopmentHistroyAnalytics(boolean openDevelopmentHistroyAnalytics) {
        this.openDevelopmentHistroyAnalytics = openDevelopmentHistroyAnalytics;
    }

    public void setPageViewsMonitor(boolean pageViewsMonitor) {
        this.pageViewsMonitor = pageViewsMonitor;
    }

    public void setPreInit(boolean preInit) {
        isPreInit = preInit;
    }

    public void setPrefixPageNameFilter(String prefixPageNameFilter) {
        this.prefixPageNameFilter = prefixPageNameFilter;
    }

    /**
     * The three timeouts default to 3, with no unit fixed in this class. Any long, including zero
     * or a negative value, is stored unchanged.
     */
    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * A value of zero or less is stored as given. The default is three hours in milliseconds.
     */
    public void setSchedulerTime(long schedulerTime) {
        this.schedulerTime = schedulerTime;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }
}
