/*
 * Lookups are overloads keyed by a config key, either the whole config (a JSON string or a bean)
 * or one narrowed by a param, and many of them take a fallback value. requestData,
 * requestCategoryData and RequestCallback fetch fresh data.
 */
package com.tech.bbs.baseservice.module;

import java.util.List;

/**
 * 配置服务：按 key 读取服务器下发的配置（JSON 或转换成 bean），以及配置的有效期、AB 值和展示/点击记录
 */
public interface IConfigManager {

    boolean isEffectiveTime(String key, long time);

    long getStartTime(String key);

    long getEndTime(String key);

    String getJsonConfig(String key, String defaultValue);

    <T> T getConfig(String key, T defaultValue, Class<T> clazz);

    /**
     * 默认实现见 ConfigDefaults：没有默认值的 getConfig
     */
    Object getConfig(String key, Class clazz);

    List<String> getAllJsonConfig(String key, List<String> defaultValue);

    <T> List<T> getAllConfig(String key, Class<T> clazz);

    <T> T getConfig(String key, String param, T defaultValue, Class<T> clazz);

    /**
     * The primitive overloads are chosen by the static type of defaultValue: 0 picks int, 0L picks
     * long, 0f picks float, false picks boolean and a String literal picks this one.
     */
    String getConfig(String key, String param, String defaultValue);

    int getConfig(String key, String param, int defaultValue);

    float getConfig(String key, String param, float defaultValue);

    long getConfig(String key, String param, long defaultValue);

    boolean getConfig(String key, String param, boolean defaultValue);

    <T> List<T> getConfigList(String key, Class<T> clazz);

    <T> List<T> getConfigList(String key, String param, Class<T> clazz);

    String getFullConfig(String key);

    String getFullConfigList(String key);

    boolean containKey(String key);

    String getABValue(String key);

    void recordShowEvent(String key);

    void recordClickEvent(String key);

    int getConfigId(String key);

    /**
     * 请求配置数据
     */
    void requestData();

    /**
     * Takes its callback per call, while addRequestCallback registers one that is not tied to a
     * single request.
     */
    void requestCategoryData(String category, RequestCallback callback);

    void requestCategoryData(String category, boolean includeExist, RequestCallback callback);

    void addRequestCallback(RequestCallback callback);

    void removeRequestCallback(RequestCallback callback);

    /**
     * 配置请求结果的回调
     */
    interface RequestCallback {
        void onResult(boolean success);
    }
}
