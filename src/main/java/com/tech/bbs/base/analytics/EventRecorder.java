package com.tech.bbs.base.analytics;

/**
 * 事件记录
 *
 */

public interface EventRecorder {

    /**
     * 通过调用此请求记录一次事件
     * @param eventId 签约的事件Id
     */
    void recordEvent(String eventId);

    /**
     * 通过调用此请求记录一次事件
     * @param eventId 签约的事件Id
     * @param params 此事件的额外参数
     */
    void recordEvent(String eventId, String params);

    /**
     *
     * @param eventId 签约的事件Id
     * @param params 此事件的额外参数
     * @param pageId 此事件所在的Section id
     */
    void recordEvent(String eventId, String params, String pageId);

}
