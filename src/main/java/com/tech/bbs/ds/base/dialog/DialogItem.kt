package com.tech.bbs.ds.base.dialog

import com.tech.bbs.ds.base.base.NamedItem

/**
 * 对话框项目
 *
 * @param name 对话框项目名称
 * @constructor 创建一个对话框项目实例，继承自`NamedItem`
 */
abstract class DialogItem(name: String) : NamedItem(name) {
    /**
     * 对话框按钮，key-value 形式
     *
     * @return 对话框项目按钮
     */
    abstract fun getButtons(): Map<String, String>
}
