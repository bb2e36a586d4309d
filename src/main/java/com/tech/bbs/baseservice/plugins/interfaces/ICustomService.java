package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * 客服组件
 */
public interface ICustomService extends IBasePlugin {

    /**
     * 客服服务是否开启
     */
    boolean isCustomServiceOpen();
}
