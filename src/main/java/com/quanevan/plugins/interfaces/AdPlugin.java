package com.quanevan.plugins.interfaces;

import android.content.Context;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

/**
 * 通用广告插件接口。
 */
public interface AdPlugin extends IBasePlugin {

    /**
     * 预加载广告
     */
    void preload();

    /**
     * 展示广告
     * @param context context
     * @param callback 回调
     */
    void show(Context context, LoadCallback callback);

    /**
     * 关闭广告
     */
    void close();

    /**
     * 获取广告单元的字符串 id
     * @return str
     */
    String getAdUnitId();

    /**
     * 广告加载回调
     */
    interface LoadCallback {
        /**
         * Callers such as PluginCallbacks may report only failure, so implementations must not
         * depend on onSuccess arriving.
         */
        void onSuccess();  // 加载成功
        void onFailure();  // 加载失败
    }
}
