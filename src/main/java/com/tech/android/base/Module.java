package com.tech.android.base;

/**
 * ModuleManager keys its dependency cache by Module instances, so equals and hashCode decide when
 * a module counts as already checked.
 */
public interface Module<T> {
    /**
     * Module 名称
     *
     * @return 注册module时候的名字
     * @see ModuleNames
     */
    String getModuleName();

    /**
     * Module 的版本号
     *
     * @return version
     */
    int getModuleVersion();

    /**
     * 本模块有几个依赖
     *
     * @return 模块依赖的名字数据
     * @see ModuleNames
     */
    String[] listDependencies();

    /**
     * 释放module, 可以做一些模块的释放工作
     */
    void release();

    /**
     * 运行模式
     *
     * @return true是debug false 发布
     */
    boolean isDebug();

    /**
     * 是否是必须的模块
     *
     * @return true - 是必须的          false -
     */
    boolean isNecessary();

    /**
     * description of module that been registered
     *
     * @return desc
     */
    String desc();

    void setHostChannel(String channel);

    String getHostChannel();

    /**
     * return a new IModule impl when you need ModuleImpl to do sth.
     *
     * @return 返回 IModule实现对象
     */
    T getIModuleImpl();

}
