/*
 * Static entry points that hand out the SDK's singletons: the core, network, download,
 * operational-data and default-data implementations. Each getter returns getInstance() of its
 * class, so callers share one instance of each with the core's own init().
 */
package com.tech.bbs.wmrecommend.core;

import com.tech.bbs.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.tech.bbs.wmrecommend.core.download.DownloadImpl;
import com.tech.bbs.wmrecommend.core.interfaces.IDefaultData;
import com.tech.bbs.wmrecommend.core.interfaces.IDownload;
import com.tech.bbs.wmrecommend.core.interfaces.INetwork;
import com.tech.bbs.wmrecommend.core.interfaces.IOperational;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRCore;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;
import com.tech.bbs.wmrecommend.core.operational.OperationalImpl;

/**
 * desc : coreSDK helper
 */
public class WMRCoreHelper {

    /**
     * 获取core SDK实例
     */
    public static IWMRCore getWeMediaRecommendImpl() {
        // Returns the same WMRCoreImpl that init() configures, so calls made through it see that
        // object's init state.
        return WMRCoreImpl.getInstance();
    }

    /**
     * 获取网络接口
     */
    public static INetwork getNetwork() {
        return NetworkImpl.getInstance();
    }

    /**
     * 获取下载
     */
    public static IDownload getDownload() {
        return DownloadImpl.getInstance();
    }

    /**
     * 获取运维数据
     */
    public static IOperational getOperationalRecommend() {
        return OperationalImpl.getInstance();
    }

    /**
     * 获取默认配置接口
     */
    public static IDefaultData getDefaultDataRecommend() {
        return DefaultDataImpl.getInstance();
    }
}
