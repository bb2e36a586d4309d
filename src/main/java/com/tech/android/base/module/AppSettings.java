/*
 * Declares app-wide settings as setter and getter pairs for server, keys, identifiers, timing and
 * flags, and inherits the on/off switch methods from BooleanSwitch.
 */
package com.tech.android.base.module;

public interface AppSettings extends BooleanSwitch {

    /**
     * These are interface fields, so they are implicitly public static final; the three codes are
     * 0, 1 and 2.
     */
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    int STATE_DONE = 2;

    void clearCache();

    void setRetryCount(int count);

    void setServerUrl(String url);

    /**
     * Takes the enum nested in ServerConfig, whose constants carry their own state values.
     */
    void setDomainType(ServerConfig.DomainType type);

    void setLogEnabled(boolean enable);

    void setTimeout(int timeout);

    void setChannelId(String channel);

    void setAppKey(String appKey);

    void setAppSecret(String appSecret);

    String getAppVersion();

    String getChannelId();

    String getAppName();

    void setVersionCode(int versionCode);

    void setTrackingEnabled(boolean enable);

    String getDeviceId();

    String getUserId();

    String getSessionId();

    int getVersionCode();

    /**
     * 设置代理host
     */
    void setProxyHost(String proxy);

    String getAppKey();

    void setAppName(String appName);

    /**
     * Returns a boxed Long, unlike the primitive int getters, so callers must allow for null.
     */
    Long getSecretValue(String forKey);

    String getDeviceInitInfo();

    String getAppSecret();

    String getProxyHost();

    void setUserAgent(String userAgent);

    void setCrashReporting(boolean enable);

    void setSessionId(String sessionId);

    void setCacheEnabled(boolean enable);

    int getTimeout();

    String getServerUrl();

    void setCompression(boolean enable);

    void setSecure(boolean secure);

    /**
     * 判断某配置项是否被打开
     * @param code 配置项名称
     * @return 是否生效
     */
    boolean isFeatureEnabled(String code);

    void setOfflineMode(boolean offline);

    void setDeveloper(boolean isDev);

    int getRetryCount();

    void setDeviceId(String deviceId);

    void setUid(String uid);

    ServerConfig.DomainType getDomainType();

    String getUserAgent();

    void setRegion(String region);

    String getRegion();

    /**
     * Redeclares the inherited BooleanSwitch methods without changing their signatures; setEnabled
     * is inherited and not repeated.
     */
    @Override
    boolean isEnabled();

    @Override
    boolean isActive();

    @Override
    boolean isAvailable();
}
