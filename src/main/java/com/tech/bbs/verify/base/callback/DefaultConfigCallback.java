/*
 * Default VerifyConfigCallback whose limitTraffic always returns false, so traffic is never
 * limited.
 */
package com.tech.bbs.verify.base.callback;

/**
 * 配置回调默认实现
 */
public class DefaultConfigCallback implements VerifyConfigCallback {

    @Override
    public boolean limitTraffic(){
        return false;
    }

}
