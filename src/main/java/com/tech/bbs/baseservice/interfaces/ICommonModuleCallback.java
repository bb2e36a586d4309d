package com.tech.bbs.baseservice.interfaces;

/**
 * 模块开关callback
 */
public interface ICommonModuleCallback {

    /**
     * 获取模块开关状态
     *
     * @param key 模块标识
     * @return true:开启，false：关闭
     */
    boolean isModuleEnable(String key);
}
