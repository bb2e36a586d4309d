/*
 * Reaches the shop plug-in named "Shop" through PluginLocator, looking up its ShopController again
 * on each call. The object's methods and the nested Shop all go through getController. It yields
 * null when no plug-in of that name is found or when the plug-in is not a ShopController; each
 * action then does nothing, and loadProducts answers with an empty list.
 */
package com.quanevan.plugins.facade

import android.app.Activity
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.plugins.interfaces.ShopController

/**
 * 商城插件（"Shop"）的快捷调用，插件不存在时各调用不做事
 */
object ShopModuleManager : PluginLocator() {

    private const val pluginName = "Shop"

    @JvmField
    val instance = Shop()

    /**
     * isEnabled and hasShopPlugin give the same answer: whether a ShopController is found.
     */
    fun isEnabled(): Boolean {
        return instance.isLoaded()
    }

    fun hasShopPlugin(): Boolean {
        return instance.isLoaded()
    }

    fun openShop(activity: Activity?, config: ShopController.ShopConfig?) {
        instance.showShopPage(activity, config)
    }

    /**
     * The callback gets the shop's goods, or an empty list when the shop plug-in is absent.
     */
    fun loadProducts(fromCache: Boolean, callback: (List<*>) -> Unit) {
        val controller = instance.getController()
        if (controller == null) {
            callback(emptyList<Any>())
            return
        }
        // A null goods list from the controller also becomes an empty list, so the callback never
        // receives null.
        controller.getSkuDetail(fromCache) { callback(it ?: emptyList<Any>()) }
    }

    class Shop {
        fun getController(): ShopController? {
            // A plug-in registered as "Shop" that is not a ShopController counts as absent.
            return PluginLocator.getPlugin<Any>(pluginName) as? ShopController
        }

        fun isLoaded(): Boolean {
            return getController() != null
        }

        fun getCachedPurchases(): List<OwnPurchaseBean>? {
            return getController()?.alreadyPayList()
        }

        /**
         * 打开商品详情页
         */
        fun showShop(activity: Activity?, config: ShopController.ShopConfig?) {
            // Without an activity neither the detail page nor the home page opens.
            if (activity != null) {
                getController()?.openShopDetail(activity, config)
            }
        }

        /**
         * 打开商城首页
         */
        fun showShopPage(activity: Activity?, config: ShopController.ShopConfig?) {
            if (activity != null) {
                getController()?.openShop(activity, config)
            }
        }

        fun saveModuleList(moduleList: List<String>) {
            // The controller receives a mutable copy of the list.
            getController()?.saveModuleList(moduleList.toMutableList())
        }
    }
}
