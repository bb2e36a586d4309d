/*
 * Builder-style settings for the Aiolos SDK: each setter stores one value and returns this, so
 * calls can be chained, and the getters read the values back. Most fields are package-visible, so
 * code in this package can read them directly. By default the buffer size is 512, with session,
 * crash, event, device, network and location collection on, and page, lifecycle, auto tracking,
 * encryption and thread safety off. Only setAccountId does more than store a value: it also
 * persists the id in DefaultSp.
 */
package com.tech.bbs.analysis.aiolos;

import com.quanevan.aiolos.interfaces.IDeviceInitCallback;
import com.tech.bbs.base.sp.DefaultSp;
import com.tech.bbs.utils.ApkUtil;

import java.util.Map;

public final class AiolosConfig {

    /**
     * Stored and returned unchanged; nothing here checks for null or empty values.
     */
    String appKey;
    String appSecret;
    /**
     * Defaults to 0, and no range is enforced on the value passed in.
     */
    int logLevel;
    private boolean threadSafe;

    /**
     * Read when the config is constructed: a build that is not the international (Google Play) one
     * runs in domestic mode. A later setDomesticMode overrides it.
     */
    boolean domesticMode = !ApkUtil.isInternationalApp();
    String extraInfo;
    boolean autoTrack = false;
    private String customKey;
    /**
     * There is no lower bound, so 0 or a negative size is stored as given.
     */
    int bufferSize = 512;
    private IDeviceInitCallback initCallback;

    /**
     * setUserTags stores the caller's map reference, so later changes to that map show up here;
     * this class has no getter for it.
     */
    Map<String, String> userTags;

    boolean sessionTracking = true;
    boolean crashCollect = true;
    /**
     * These, like threadSafe and encryption, default to false as unset primitives.
     */
    boolean pageTracking;
    boolean lifecycleTracking;
    boolean eventTracking = true;
    boolean deviceInfo = true;
    boolean networkInfo = true;
    boolean locationInfo = true;
    boolean encryption;

    String channelName;
    /**
     * Changed only through the deprecated setAccountId. Until then getAccountId returns 0, and the
     * value is never reloaded from DefaultSp here.
     */
    long accountId;
    String userId;
    String sessionId;
    String deviceId;
    /**
     * This field has a setter but no getter in this class.
     */
    String vaidKey;

    public AiolosConfig setCrashCollect(boolean crashCollect) {
        this.crashCollect = crashCollect;
        return this;
    }

    public AiolosConfig setNetworkInfo(boolean networkInfo) {
        this.networkInfo = networkInfo;
        return this;
    }

    public AiolosConfig setDeviceInfo(boolean deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public AiolosConfig setEventTracking(boolean eventTracking) {
        this.eventTracking = eventTracking;
        return this;
    }

    public AiolosConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public AiolosConfig setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public AiolosConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public AiolosConfig setDomesticMode(boolean domesticMode) {
        this.domesticMode = domesticMode;
        return this;
    }

    public AiolosConfig setLifecycleTracking(boolean lifecycleTracking) {
        this.lifecycleTracking = lifecycleTracking;
        return this;
    }

    public AiolosConfig setPageTracking(boolean pageTracking) {
        this.pageTracking = pageTracking;
        return this;
    }

    public AiolosConfig setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AiolosConfig setEncryption(boolean encryption) {
        this.encryption = encryption;
        return this;
    }

    public AiolosConfig setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
        return this;
    }

    public AiolosConfig setCustomKey(String customKey) {
        this.customKey = customKey;
        return this;
    }

    public AiolosConfig setLocationInfo(boolean locationInfo) {
        this.locationInfo = locationInfo;
        return this;
    }

    public AiolosConfig setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public AiolosConfig setThreadSafe(boolean threadSafe) {
        this.threadSafe = threadSafe;
        return this;
    }

    public AiolosConfig setInitCallback(IDeviceInitCallback initCallback) {
        this.initCallback = initCallback;
        return this;
    }

    public AiolosConfig setUserTags(Map<String, String> userTags) {
        this.userTags = userTags;
        return this;
    }

    public AiolosConfig setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public AiolosConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AiolosConfig setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public AiolosConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AiolosConfig setVaidKey(String vaidKey) {
        this.vaidKey = vaidKey;
        return this;
    }

    public long getAccountId() {
        return accountId;
    }

    public boolean isSessionTracking() {
        return sessionTracking;
    }

    public boolean isCrashCollect() {
        return crashCollect;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getExtraInfo() {
        // Null becomes "", unlike the other String getters, which return null when unset.
        return extraInfo == null ? "" : extraInfo;
    }

    public String getCustomKey() {
        return customKey;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public IDeviceInitCallback getInitCallback() {
        return initCallback;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isNetworkInfo() {
        return networkInfo;
    }

    public boolean isDeviceInfo() {
        return deviceInfo;
    }

    public boolean isEventTracking() {
        return eventTracking;
    }

    public boolean isDomesticMode() {
        return domesticMode;
    }

    public boolean isLifecycleTracking() {
        return lifecycleTracking;
    }

    public boolean isPageTracking() {
        return pageTracking;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public boolean isAutoTrack() {
        return autoTrack;
    }

    public boolean isLocationInfo() {
        return locationInfo;
    }

    public boolean isThreadSafe() {
        return threadSafe;
    }

    @Deprecated
    public AiolosConfig setAccountId(long accountId) {
        // Written to DefaultSp before the field is set, under the key that
        // AiolosAnalysisImpl.loginAction also writes. The later of the two calls decides the
        // stored id: for example, setAccountId(42) followed by a login with "7" leaves 7 saved.
        DefaultSp.getInstance().putLong("aiolos_analytics_accountid", accountId);
        this.accountId = accountId;
        return this;
    }

    public AiolosConfig setSessionTracking(boolean sessionTracking) {
        this.sessionTracking = sessionTracking;
        return this;
    }

}
