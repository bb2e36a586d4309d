/*
 * Resolves the plugin under ModuleNames.subscribeModule as a SubscribeRoutePlugin on each call.
 * Route binding, state clearing and subscribe-screen opening are forwarded to it, and with no
 * plugin every call does nothing. openMemberCenter is openSubscribeDialog with the callback name
 * fixed to MEMBER_CENTER_CALLBACK and no product list.
 */
package com.quanevan.plugins.facade

import android.app.Activity
import com.quanevan.base.constants.ModuleNames
import com.quanevan.plugins.interfaces.SubscribeRoutePlugin
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * 功能：订阅插件、订阅弹窗的快捷调用
 * 核心职责：获取订阅插件实例、分发订阅源路由、打开会员中心/订阅弹窗
 */
class SubscribeFacade : PluginLocator() {

    companion object {

        fun getSubscribePlugin(): SubscribeRoutePlugin? {
            return getPlugin(ModuleNames.subscribeModule) as SubscribeRoutePlugin?
        }

        fun refreshSubscribe() {
            getSubscribePlugin()?.clearState()
        }

        fun dispatchSourceRoute(bean: SubscribeSourceRouteBean) {
            getSubscribePlugin()?.bindRoute(bean)
        }

        /**
         * The showTip flag lands in openSubscribe's showPrivilege slot and defaults to false.
         */
        fun openMemberCenter(
            activity: Activity,
            bean: SubscribeSourceRouteBean,
            showTip: Boolean? = false
        ) {
            openSubscribeDialog(
                activity,
                bean,
                "MEMBER_CENTER_CALLBACK",
                null,
                showTip
            )
        }

        fun openSubscribeDialog(
            activity: Activity,
            bean: SubscribeSourceRouteBean,
            callback: String? = null,
            products: ArrayList<String>? = null,
            showPrivilege: Boolean? = false
        ) {
            getSubscribePlugin()?.openSubscribe(
                activity,
                bean,
                callback,
                products,
                showPrivilege
            )
        }
    }
}
