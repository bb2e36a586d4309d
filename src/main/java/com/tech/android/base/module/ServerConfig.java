/*
 * Declares URL configuration as chainable with-methods returning ServerConfig, URL builders taking
 * strings, and fetchConfig, which reports through ConfigCallback.
 */
package com.tech.android.base.module;

import java.util.List;

/**
 * 配置生成链接
 */
public interface ServerConfig {

    /**
     * 定义返回结果
     *
     * 使用者要正确的处理此回调
     */
    interface ConfigCallback {

        void success(String url);

        void onCancel();

        void onError(Throwable throwable);
    }

    ServerConfig withHosts(List<String> hosts);

    ServerConfig withPaths(List<String> path);

    /**
     * Takes the paths string and a ServerInfo host description in one call.
     */
    ServerConfig withServer(String paths, ServerInfo host);

    String buildUrl(String URL_HTTP_IMAGE_SUFFIX, String suffix);

    ServerConfig withDomainType(DomainType newValue);

    DomainType getDomainType();

    String getHostUrl(String s);

    String getApiUrl(String s);

    void fetchConfig(ConfigCallback configCallback);

    /**
     * 定义Host
     */
    interface ServerInfo {
        String getProtocol();
        String getHost();

        String getPath();
    }

    enum DomainType {
        /**
         * 内部调试
         */
        DOMAIN_TYPE_INTERNAL_DEBUG(0),

        /**
         * 外网调试
         */
        DOMAIN_TYPE_EXTERNAL_DEBUG(1),

        /**
         * 生产环境
         */
        DOMAIN_TYPE_RELEASE(2);

        /**
         * Holds the value given in each constant's declaration: 0, 1 and 2. getStateValue returns
         * this field, not ordinal(), so reordering the constants keeps each value.
         */
        private int stateValue;
        DomainType(int value) {
            stateValue = value;
        }

        public int getStateValue() {
            return stateValue;
        }
    }

}
