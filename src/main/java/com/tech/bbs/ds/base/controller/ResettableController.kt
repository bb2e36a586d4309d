package com.tech.bbs.ds.base.controller

import com.tech.bbs.ds.base.base.AbstractKeyValue

/**
 * 可重置的控制器
 *
 * @param name 控制器名称
 * @param describe 控制器描述
 * @property isEnabled 是否启用
 * @constructor 创建一个可重置控制器实例，继承自`AbstractKeyValue`
 */
abstract class ResettableController(name: String, describe: String?) : AbstractKeyValue(name,describe) {
    /** 是否启用 */
    var isEnabled: Boolean = false

    /**
     * 版本号
     *
     * @return 控制器版本号
     */
    abstract val version: Int

    /**
     * 重置计数
     *
     * @return 控制器重置计数
     * @deprecated 已过期，重置请使用 onReset 回调
     */
    @Deprecated("已过期，重置请使用 onReset 回调")
    open val resetCount: Int get() = 0
    /**
     * 重置事件回调，默认为空实现
     */
    open fun onReset() {}
    /**
     * 控制器参数
     * @return 控制器参数
     */
    abstract val params: LinkedHashMap<String, String>

    /**
     * 处理事件
     *
     * @param eventType 事件类型
     * @param key 事件关联的键
     * @param value 事件关联的值
     */
    abstract fun handleEvent(eventType: Int, key: String, value: String)


}
