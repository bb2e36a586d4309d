package com.tech.android.base;

public interface ModuleStore<T> {
    void release(String moduleName);

    /**
     * @return array of registered modules names
     */
    String[] getModuleNames();

    /**
     * 将注册的module 存入到pool中
     *
     * @param moduleName {@link String} module key 映射
     * @param module     {@link Module} 模块类
     * @throws ModuleException 非法module
     */
    void addModule(String moduleName, Module module) throws ModuleException;

    /**
     * Overwrites any existing entry, unlike addModule. Returns the previous module, or null.
     */
    Module replaceModule(String moduleName, Module module);

    /**
     * 从pool中获取module
     *
     * @param moduleName {@link String} module key
     * @return Module module类
     */
    Module<T> getModule(String moduleName);
}
