package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:广告分析系统入口函数
 */
public interface IWMRAnalysisCallback {
    /**
     * 事件
     *
     * @param eventName 事件名
     */
    void recordEvent(String eventName);

    /**
     * 自定义事件
     *
     * @param eventName 事件名
     * @param value     事件附加文本
     */
    void recordEvent(String eventName, String value);

    /**
     * 自定义事件
     *
     * @param appId     商户ID
     * @param eventName 事件名
     * @param value     事件附加文本
     */
    void recordEvent(String appId, String eventName, String value);
}
