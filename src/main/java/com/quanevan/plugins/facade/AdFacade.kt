/*
 * Wraps the module registered under the BB_BUSINESS_AdBase key. Each call looks that module up
 * again through BBModules and forwards to it only when it implements IBBAdBase. When the ad module
 * is absent, every method does nothing or returns null.
 */
package com.quanevan.plugins.facade

import com.quanevan.plugins.interfaces.IBBAdBase
import com.tech.bbs.base.BBModules
import com.tech.bbs.base.proxy.LogUtil

/**
 * 功能：广告插件的快捷调用
 * 核心职责：首次预加载、沉浸式广告信息获取、广告配置请求、继续奖励弹窗、WeMedia 下一个
 */
class AdFacade : PluginLocator() {

    companion object {
        /**
         * Both a null lookup result and a module of another type fail the is check, so either case
         * gives null.
         */
        private fun loadAdBase(): IBBAdBase? {
            val module = BBModules.getModuleInstance("BB_BUSINESS_AdBase")
            return if (module is IBBAdBase) {
                LogUtil.i("BB_BUSINESS_AdBase 插件不存在")
                module
            } else {
                null
            }
        }

        fun preloadFirstAd() {
            loadAdBase()?.adFirstPreLoad()
        }

        fun getImmersiveAdInfo(): String? {
            return loadAdBase()?.getImmersiveAdInfo()
        }

        fun requestAdConfig() {
            loadAdBase()?.requestAdConfig()
        }

        fun showContinueReward(): Boolean? {
            return loadAdBase()?.showContinueRewardDialog()
        }

        fun nextWeMedia(first: String?, second: String?, third: String?, flag: Boolean) {
            loadAdBase()?.weMediaNext(first, second, third, flag)
        }
    }
}
