/*
 * Contract for remote configuration: typed getters by key, and change callbacks added and removed
 * by event name.
 */
package com.quanevan.plugins.interfaces;

public interface RemoteConfigPlugin {

    /**
     * Pairs with addRemoteConfigCallback through the same event string.
     */
    void removeRemoteConfigCallback(String onEvent);

    void addRemoteConfigCallback(String onEvent, ConfigCallback callback);

    String getStringConfig(String key);

    /**
     * The getters return boxed types, which may be null, so unbox them with care.
     */
    Long getLongConfig(String key);

    Double getDoubleConfig(String key);

    Boolean getBooleanConfig(String key);

    interface ConfigCallback {
        /**
         * 更新
         *
         * @param changed 是否真正有参数更新
         */
        void onChanged(boolean changed);
    }

}
