package com.tech.bbs.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * Description:分析系统统一接口
 */
public interface IAnalyticsInterface {
    /**
     * 事件
     *
     * @param eventName 事件名
     */
    void calculateEvent(String eventName);

    /**
     * 自定义事件
     *
     * @param eventName 事件名
     * @param label     页面标识
     */
    void calculateEvent(String eventName, String label);

    /**
     * 自定义事件
     *
     * @param eventName 事件名
     * @param label     页面标识
     * @param value     业务区分标识
     */
    void calculateEvent(String eventName, String label, String value);

    /**
     * 提交事件
     *
     * @param eventName 事件名称
     */
    void recordEvent(String eventName);

    /**
     * 提交事件
     *
     * @param eventName 事件名称
     * @param value     事件附加文本
     */
    void recordEvent(String eventName, String value);

    /**
     * 提交事件
     *
     * @param eventName 事件名称
     * @param label     页面标识
     * @param value     业务区分标识
     */
    void recordEvent(String eventName, String label, String value);

    /**
     * 提交广告日志
     *
     * @param eventType 事件类型
     * @param params    参数
     */
    void startTrack(String eventType, Map<String, String> params);

    /**
     * 获取SessionId
     * @return SessionId
     */
    String getSessionId();
}
