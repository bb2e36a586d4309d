package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * MSA
 */
public interface IMsa extends IBasePlugin {

    /**
     * 设置是否每次都重新初始化 SDK
     */
    void setAlwaysReinitializeSdk(boolean alwaysReinitializeSdk);

}
