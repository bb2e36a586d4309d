/*
 * Supplies a null default to the three-argument getConfig of IConfigManager; a null configManager
 * throws NullPointerException.
 */
package com.tech.bbs.baseservice.module;

/**
 * IConfigManager 中带默认行为的方法：没有默认值的 getConfig 等于默认值为 null
 */
public final class ConfigDefaults {

    public static Object getConfig(IConfigManager configManager, String key, Class clazz) {
        return configManager.getConfig(key, null, clazz);
    }
}
