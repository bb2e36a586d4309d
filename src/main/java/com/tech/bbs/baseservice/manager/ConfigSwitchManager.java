/*
 * Exposes the share-login switch, read from ConfigManager under group "matrix_ShareLoginConfig"
 * and key "enableShareLogin", with true passed as the fallback value.
 */
package com.tech.bbs.baseservice.manager;

import com.tech.bbs.baseservice.impl.ConfigManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ConfigSwitchManager {
    @NotNull
    public static final ConfigSwitchManager INSTANCE = new ConfigSwitchManager();

    private ConfigSwitchManager() {
    }

    @JvmStatic
    public static final boolean isShareLogin() {
        return ConfigManager.getInstance().getConfig("matrix_ShareLoginConfig", "enableShareLogin", true);
    }
}
