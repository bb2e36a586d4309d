/*
 * Hands a path to the plugin registered as MusicBoxCustom through its FileListener callback.
 * Nothing happens when that plugin is absent.
 */
package com.quanevan.plugins.facade

import com.quanevan.plugins.interfaces.FileListener

/**
 * 功能：音乐盒自定义插件外观类。
 *
 * 核心职责：
 * - 提供 [playPath] 方法将路径传递给插件
 */
object MusicBoxFacade {

    private const val pluginName = "MusicBoxCustom"

    fun playPath(path: String) {
        val listener = PluginLocator.getPlugin(pluginName) as FileListener?
        listener?.onFileSelected(path)
    }

}
