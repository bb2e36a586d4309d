package com.tech.bbs.safe;

/**
 * 检测设备是否存在风险的回调
 */
public interface ReportCallback {

    /**
     * 回调方法
     *
     * @param json json数据
     */
    void report(String json);

}
