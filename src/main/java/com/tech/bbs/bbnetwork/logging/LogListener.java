package com.tech.bbs.bbnetwork.logging;

/**
 * 网络请求日志拦截接口。
 */
public interface LogListener {

    /**
     * 发送请求
     *
     * @param log record
     */
    void onRequest(LogRecord log);

    /**
     * 收到返回值
     *
     * @param log record
     */
    void onResponse(LogRecord log);
}
