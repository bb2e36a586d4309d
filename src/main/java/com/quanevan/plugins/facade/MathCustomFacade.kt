/*
 * Passes a string to the plugin registered as MathCustom through its UrlListener callback. Without
 * that plugin the call does nothing.
 */
package com.quanevan.plugins.facade

import com.quanevan.plugins.interfaces.UrlListener

/**
 * 功能：数学自定义服务外观门面。
 *
 * 核心职责：
 * - 提供 [sendParams] 方法发送数学参数到 UrlListener
 */
object MathCustomFacade {

    private const val pluginName = "MathCustom"

    fun sendParams(params: String) {
        val listener = PluginLocator.getPlugin(pluginName) as UrlListener?
        listener?.onUrlOpened(params)
    }

}
