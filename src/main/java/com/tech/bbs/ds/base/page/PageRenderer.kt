package com.tech.bbs.ds.base.page

import android.content.Context
import android.view.View
import com.tech.bbs.ds.base.base.PageBase

/**
 * 页面渲染器抽象类，继承自PageBase。
 * <br>创建页面视图
 *
 * @param name 页面名称
 * @param describe 页面描述
 */
abstract class PageRenderer(name: String, describe: String?) : PageBase(name,describe) {
    /**
     * Subclasses build the page's view using the supplied Context.
     */
    abstract fun createView(context: Context): View
}
