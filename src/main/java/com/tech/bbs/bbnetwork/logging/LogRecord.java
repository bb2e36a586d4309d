/*
 * Mutable holder for one logged HTTP exchange: request metadata, timings, header and body text, a
 * status code and free-form notes. The constructor sets strings to empty and numbers to 0, so
 * unset fields read as blank rather than null, except the header map.
 */
package com.tech.bbs.bbnetwork.logging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogRecord {
    private String url;
    // 0 未完成，1 成功，2 失败
    private int type = 0;
    private String contentType;
    private String method;
    private String protocol;
    private String requestBody;
    /**
     * Left at 0 unless a length is supplied.
     */
    private long contentLength;
    /**
     * Null until setHeaders is called; the interceptor sets it only after the call returns, so it
     * is null during the onRequest notification.
     */
    private Map<String, String> headers;
    /**
     * Remains 0 unless setResponseSize is called.
     */
    private long responseSize;
    /**
     * startTime and endTime are wall-clock milliseconds, while duration is measured by the
     * interceptor with a monotonic timer, so endTime minus startTime need not equal duration.
     */
    private long startTime;
    private long endTime;
    private String responseBody;
    private long duration;

    /**
     * getLogs returns this list itself, so callers can change it; setLogs replaces it, and a null
     * list would make addLog throw.
     */
    private List<String> logs;

    public LogRecord() {
        startTime = 0;
        endTime = 0;
        duration = 0;
        url = "";
        method = "";
        protocol = "";
        contentType = "";
        contentLength = 0;
        requestBody = "";
        logs = new ArrayList<>();

        responseSize = 0;
        responseBody = "";
    }

    /**
     * Expected values are 0, 1 and 2 as listed on the field; nothing here checks the range.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addLog(String log) {
        this.logs.add(log);
    }

    /**
     * Content-Length: Content 内容长度.
     */
    public long getContentLength() {
        return contentLength;
    }

    /**
     * 获取请求体类型 (Content-Type)
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * 获取请求结束时间 ms 级别
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 获取日志
     *
     * @return List
     */
    public List<String> getLogs() {
        return logs;
    }

    /**
     * 获取头部
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 获取请求方法
     */
    public String getMethod() {
        return method;
    }

    /**
     * 获取协议
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * 请求体
     */
    public String getRequestBody() {
        return requestBody;
    }

    /**
     * 返回体
     */
    public String getResponseBody() {
        return responseBody;
    }

    /**
     * 返回大小
     */
    public long getResponseSize() {
        return responseSize;
    }

    /**
     * 获取请求开始时间 ms 级别
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取请求结果状态：0 未完成，1 成功，2 失败
     */
    public int getType() {
        return type;
    }

    /**
     * 获取时长 ms 单位
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 获取url
     */
    public String getUrl() {
        return url;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
