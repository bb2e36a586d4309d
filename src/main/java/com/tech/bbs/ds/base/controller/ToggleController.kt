package com.tech.bbs.ds.base.controller

import com.tech.bbs.ds.base.base.AbstractKeyValue

/**
 * 可切换状态的控制器
 *
 * @param name 控制器名称，继承自`AbstractKeyValue`
 * @param describe 控制器描述，继承自`AbstractKeyValue`
 * @constructor 创建一个可切换控制器实例，继承自`AbstractKeyValue`
 */
abstract class ToggleController(name: String, describe: String?) : AbstractKeyValue(name,describe) {
    /**
     * 是否已选择
     *
     * @return 控制器是否已选择
     */
    abstract var isChecked: Boolean
}
