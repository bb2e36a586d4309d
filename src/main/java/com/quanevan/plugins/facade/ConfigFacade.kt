/*
 * Forwards an integer to the plugin found under ModuleNames.audioPlayModule, used as a
 * ValueListener. The value is dropped when no plugin is found.
 */
package com.quanevan.plugins.facade

import com.quanevan.base.constants.ModuleNames
import com.quanevan.plugins.interfaces.ValueListener

/**
 * 功能：插件的快捷调用
 * 核心职责：获取插件的数值监听器，并提供传递数值的快捷方法
 */
class ConfigFacade : PluginLocator() {

    companion object {
        private fun getConfigPlugin(): ValueListener? {
            return getPlugin(ModuleNames.audioPlayModule) as ValueListener?
        }

        fun setConfigValue(value: Int) {
            getConfigPlugin()?.onValueChanged(value)
        }
    }
}
