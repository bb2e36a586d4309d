/*
 * Forwards to ConfigDefaults.getConfig unchanged, so both answer with a null default.
 */
package com.tech.bbs.baseservice.module;

/**
 * 配置服务实现使用的帮助方法，与 ConfigDefaults 相同
 */
public final class ConfigManagerHelper {

    public static Object getConfig(IConfigManager configManager, String key, Class clazz) {
        return ConfigDefaults.getConfig(configManager, key, clazz);
    }
}
