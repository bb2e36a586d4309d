package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * 科大讯飞Pay-单机模式设备码获取
 */
public interface IXunFeiPay {

    /**
     * 科大讯飞Pay-单机模式设备码获取
     *
     * @return 科大讯飞Pay-单机模式设备码
     */
    String getDeviceId();
}
