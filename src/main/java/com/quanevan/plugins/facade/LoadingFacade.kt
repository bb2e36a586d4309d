/*
 * Forwards loading and welcome-screen calls to a WelcomePlugin chosen by app type. The plugin is
 * resolved again on every call, so the key follows AppTypeUtil at that moment. When the plugin is
 * missing, each method falls back to false, null, 0 or an empty string, or does nothing. The
 * exception is getLoadingLayout, which builds a default BBLoadingLayout so callers always get a
 * layout.
 */
package com.quanevan.plugins.facade

import android.content.Context
import android.view.View
import com.quanevan.base.constants.ModuleNames
import com.quanevan.plugins.interfaces.WelcomePlugin
import com.quanevan.utils.AppTypeUtil
import com.quanevan.widgets.loading.BBLoadingLayout
import com.quanevan.widgets.loading.BaseLoadingLayout

/**
 * 功能：启动/加载页插件快捷调用门面，统一封装与启动动画、加载提示或过渡页相关的插件方法。
 *
 * 核心职责：
 * - 获取启动/加载插件实例（getLoadingPlugin），根据当前应用类型选择对应的插件模块
 * - 提供启动页视频跳过能力判断（canSkipLoadingVideo）和欢迎界面支持判断（isIntoWelcomeView）
 * - 提供加载布局视图和欢迎界面相关资源获取（getLoadingView、getWelcomeViewResPath 等）
 * - 提供音效管理相关方法（initSoundState、isBgSoundOpen）
 * - 通过 moduleKey 字符串委托执行模块打开（openModule）
 */
object LoadingFacade {

    /**
     * Game-world apps read the welcome-view module and all others the loading module. Being a
     * getter, the key is re-evaluated on each access rather than fixed when the object
     * initializes.
     */
    private val pluginKey: String
        get() = if (AppTypeUtil.isGameWorldApp()) {
            ModuleNames.welcomeViewModule
        } else {
            ModuleNames.loadingModule
        }

    private fun getLoadingPlugin(): WelcomePlugin? {
        return PluginLocator.getPlugin(pluginKey) as WelcomePlugin?
    }

    fun hasLoadingPlugin(): Boolean = getLoadingPlugin() != null

    fun openModule(moduleKey: String?) {
        getLoadingPlugin()?.openModule(moduleKey)
    }

    fun isBgSoundOpen(): Boolean {
        return getLoadingPlugin()?.isBgSoundOpen() ?: false
    }

    fun canSkipLoadingVideo(): Boolean {
        return getLoadingPlugin()?.canJumpLoadingVideo() ?: false
    }

    fun isIntoWelcomeView(): Boolean {
        return getLoadingPlugin()?.isIntoWelcomeView() ?: false
    }

    fun getLoadingView(): View? {
        return getLoadingPlugin()?.getLoadingView()
    }

    /**
     * 0 is returned without a plugin, so callers must treat 0 as no resource before using it as an
     * id.
     */
    fun getPcLogoResId(): Int {
        return getLoadingPlugin()?.getPcLogoResId() ?: 0
    }

    fun getShopErrorNetResId(): Int {
        return getLoadingPlugin()?.getShopErrorNetResId() ?: 0
    }

    fun initSoundState() {
        getLoadingPlugin()?.initSoundState()
    }

    fun getWelcomeViewResPath(): String {
        return getLoadingPlugin()?.getWelcomeViewResPath() ?: ""
    }

    fun getLoadingLayout(context: Context): BaseLoadingLayout {
        val plugin = getLoadingPlugin()
        return if (plugin != null) {
            plugin.getLoadingLayout(context)
        } else {
            // 插件不存在时返回默认 BBLoadingLayout
            BBLoadingLayout(context)
        }
    }
}
