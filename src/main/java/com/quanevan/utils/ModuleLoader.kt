package com.quanevan.utils

import com.tech.bbs.baseservice.AppModuleManager

/**
 * 模块加载处理
 *
 */
object ModuleLoader {
    /**
     * 安全获取模块
     *
     * @param <X>        模块的类型
     * @param pluginName 加载的插件名称
     * @return 模块
     */
    @Suppress("UNCHECKED_CAST")
    fun <X: Any> getModuleSafely(pluginName: String): X? {
        return try {
            AppModuleManager.get().getModule(pluginName) as X?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取模块
     *
     * @param <X>        模块的类型
     * @param pluginName 加载的插件名称
     * @return 模块
     */
    @Throws(Exception::class)
    fun <X : Any> getModule3(pluginName: String): X {
        // Exceptions reach the caller unchanged.
        @Suppress("UNCHECKED_CAST")
        return AppModuleManager.get().getModule(pluginName) as X
    }
}
