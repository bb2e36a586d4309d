package com.tech.bbs.ds.base.page

import com.tech.bbs.ds.base.base.AbstractItem
import com.tech.bbs.ds.base.base.PageBase

/**
 * 表示页面，支持多个组件的集合。
 *
 * @param name 页面名称
 * @param describe 页面描述
 * @constructor 创建一个页面实例，继承自`PageBase`
 */
open class WidgetPage(name: String, describe: String?) : PageBase(name, describe) {

    /**
     * Leaves describe null.
     */
    constructor(name: String) : this(name, null)

    // 组件项目列表
    private val list: MutableList<AbstractItem> = mutableListOf()
    /**
     * 添加内容组件项目
     *
     * @param widget 内容组件
     * @return 当前页面实例，用于链式调用
     */
    fun addWidget(widget: AbstractItem): WidgetPage {
        list.add(widget)
        return this
    }

    // 列表为空时先调用 init() 填充组件
    val widgets: List<AbstractItem>
        get(){
            // init() runs again on every read while the list stays empty, and never runs if
            // addWidget was called before the first read.
            if (list.isEmpty()) init()
            return list
        }

    /**
     * 初始化，默认为空实现
     */
    open fun init(){}

}
