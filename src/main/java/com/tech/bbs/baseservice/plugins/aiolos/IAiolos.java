/*
 * Single-method plugin contract; the info comes back as one String.
 */
package com.tech.bbs.baseservice.plugins.aiolos;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

/**
 * 爱洛斯
 * 获取设备初始化信息
 */
public interface IAiolos extends IBasePlugin {

    String getDeviceInitInfo();

}
