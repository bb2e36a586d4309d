/*
 * Receives the outcome of one remote config fetch.
 */
package com.quanevan.plugin.remoteconfig;

public interface RemoteConfigCallback {

    /**
     * 获取配置结果，true代表获取成功、false代表获取失败
     */
    void onRemoteConfigResult(boolean isSuccess);
}
