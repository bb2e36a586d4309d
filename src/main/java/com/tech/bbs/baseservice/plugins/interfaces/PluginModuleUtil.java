/*
 * Checks a plugin's module name against the AppModuleManager singleton, either by general
 * containment or by presence in the app.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import com.tech.bbs.baseservice.AppModuleManager;

/**
 * 判断插件所属模块是否在app内
 */
public final class PluginModuleUtil {

    public static boolean isModuleContained(IBasePlugin plugin) {
        return AppModuleManager.get().contain(plugin.getModuleName());
    }

    public static boolean isModuleInApp(IBasePlugin plugin) {
        return AppModuleManager.get().containModuleInApp(plugin.getModuleName());
    }
}
