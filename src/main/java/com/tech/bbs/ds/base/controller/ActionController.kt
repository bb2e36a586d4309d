package com.tech.bbs.ds.base.controller

import com.tech.bbs.ds.base.base.AbstractKeyValue

/**
 * 可执行动作的控制器。
 *
 * @param name 控制器名称
 * @param describe 控制器描述
 * @constructor 创建一个动作控制器实例，继承自`AbstractKeyValue`
 */
abstract class ActionController(name: String, describe: String? = null) : AbstractKeyValue(name,describe) {
    /**
     * 是否启用控制器，默认为false
     */
    var isEnabled: Boolean = false
    /**
     * 控制器参数 key-value 形式
     * @return 控制器参数
     */
    abstract val params: Map<String, String>
}
