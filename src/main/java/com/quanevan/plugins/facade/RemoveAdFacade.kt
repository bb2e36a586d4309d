/*
 * Wraps the RemoveAds module from AppModuleManager, used as a SubscribeController, and decides
 * where a remove-ads request should lead. Simple queries forward to the module and answer false
 * when it is missing. shouldShowRemoveAdEntry first rules out members, Play Pass members and
 * unlock-all owners. showByType uses a numeric type to pick between the subscription plugin, the
 * shop and the module's entry dialog, falling back to the entry dialog when a plugin is absent.
 * Each step is logged under one tag.
 */
package com.quanevan.plugins.facade

import com.quanevan.app.App
import com.quanevan.base.BBLogger
import com.quanevan.bean.RemoveAdEntryConfigBean
import com.quanevan.helper.BBPayHelper
import com.quanevan.plugins.interfaces.ShopController
import com.quanevan.plugins.interfaces.SubscribeController
import com.tech.bbs.baseservice.AppModuleManager
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * 功能：移除广告插件的快捷调用
 *
 * 核心职责：
 * - 模块管理：获取 SubscribeController 模块（缓存优先）、初始化/销毁模块、判断模块是否准备就绪
 * - 入口展示：判断是否展示移除广告入口、展示入口弹窗、按类型展示入口（会员中心/商城/桥接弹窗）
 * - 路由控制：将源路由分发到订阅插件
 * - 欢迎页：判断是否需要展示欢迎页入口（订阅存在 / 商城存在 / 基础入口）
 */
object RemoveAdFacade {

    private var cachedModule: SubscribeController? = null

    /**
     * While cachedModule is null, the module is fetched and returned directly when it is a
     * SubscribeController. Any other result leaves the method returning cachedModule itself.
     */
    private fun getModule(): SubscribeController? {
        if (cachedModule == null) {
            val removeAdsPlugin = AppModuleManager.get().getModule("RemoveAds")
            if (removeAdsPlugin is SubscribeController) {
                return removeAdsPlugin
            }
        }
        return cachedModule
    }

    fun isModuleReady(): Boolean {
        return getModule()?.isLoading() ?: false
    }

    fun initModule() {
        getModule()?.init()
    }

    fun destroyModule() {
        getModule()?.destroy()
    }

    fun hasRemoveAdEntry(): Boolean {
        return getModule()?.isVisible() ?: false
    }

    /**
     * The module is consulted only after all three ownership checks pass, so a member gets false
     * even when the module reports the entry visible.
     */
    fun shouldShowRemoveAdEntry(): Boolean {
        if (BBPayHelper.isMembers()) return false
        if (GooglePlayFacade.isPlayPassMember()) return false
        if (BBPayHelper.isUnlockAll()) return false
        return hasRemoveAdEntry()
    }

    fun isAdDisabled(): Boolean {
        return getModule()?.hasSubscribed() ?: false
    }

    fun canShowBanner(): Boolean {
        return getModule()?.canShowDialog() ?: false
    }

    fun releaseModule() {
        getModule()?.show()
    }

    fun logMessage(msg: String) {
        BBLogger.logTagged("remove_ad_entry_tag", msg)
    }

    fun showEntryDialog(sourceRoute: SubscribeSourceRouteBean) {
        logMessage("开始 展示内购弹窗 1111")
        if (hasRemoveAdEntry()) {
            logMessage("展示内购弹窗")
            getModule()?.bindRoute(sourceRoute)
        } else {
            logMessage(" 展示内购弹窗 失败 don‘t needShowAdView")
        }
    }

    fun showByType(showType: Int, isShowBridgeDialog: Boolean, sourceRoute: SubscribeSourceRouteBean) {
        logMessage("展示，ShowType=${RemoveAdEntryConfigBean.ShowType.mapTag(showType)}, isShowBridgeDialog = $isShowBridgeDialog")
        // 300：会员中心/订阅；200：商城；其他：内购弹窗
        when (showType) {
            // Without the subscription plugin, the call recurses with 100. That value matches
            // neither branch, so it lands in else and shows the entry dialog.
            300 -> {
                if (SubscribeFacade.getSubscribePlugin() != null) {
                    if (isShowBridgeDialog) {
                        releaseModule()
                    } else {
                        SubscribeFacade.openMemberCenter(App.getInstance().topActivity, sourceRoute)
                    }
                } else {
                    logMessage("订阅插件，不存在，尝试展示矩阵商城")
                    showByType(100, isShowBridgeDialog, sourceRoute)
                }
            }

            // Without a shop plugin this falls back to the same entry dialog as the default case.
            200 -> {
                if (ShopModuleManager.hasShopPlugin()) {
                    ShopModuleManager.openShop(App.getInstance().topActivity, ShopController.ShopConfig())
                } else {
                    logMessage("商城插件，不存在")
                    showEntryDialog(sourceRoute)
                }
            }

            else -> {
                showEntryDialog(sourceRoute)
            }
        }
    }

    fun routeToSubscribe(sourceRoute: SubscribeSourceRouteBean) {
        SubscribeFacade.dispatchSourceRoute(sourceRoute)
    }

    /**
     * Answers true as soon as the subscription or shop plugin exists, so the module's visibility
     * is consulted only when neither is present.
     */
    fun isWelcomeEntryNeeded(): Boolean {
        logMessage("welcomeNeedShow")
        if (SubscribeFacade.getSubscribePlugin() != null) {
            logMessage("存在订阅，展示入口")
            return true
        }
        if (ShopModuleManager.hasShopPlugin()) {
            logMessage("存在商城，展示入口")
            return true
        }
        return hasRemoveAdEntry()
    }
}
