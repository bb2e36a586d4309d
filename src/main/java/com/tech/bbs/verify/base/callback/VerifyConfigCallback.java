package com.tech.bbs.verify.base.callback;

/**
 * 验证官方配置回调
 */
public interface VerifyConfigCallback {

    /**
     * 是否限流
     */
    boolean limitTraffic();

}
