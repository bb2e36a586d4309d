/*
 * Gives every plugin a module name and two default status checks, each of which hands this plugin
 * to PluginModuleUtil.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

/**
 * 插件基础接口：插件所属模块的名称，以及模块是否已注册、是否包含在app内
 */
public interface IBasePlugin {

    String getModuleName();

    /**
     * 插件所属模块是否已注册
     */
    default boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    /**
     * 插件所属模块是否包含在app内（不考虑是否注册成功）
     */
    default boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }
}
