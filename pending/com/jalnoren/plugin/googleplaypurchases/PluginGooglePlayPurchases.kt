/*
 * Implements IGooglePlayPurchases by forwarding payment, purchase-query, product-detail and
 * service-release calls to GooglePlayPurchasesManager. The no-ads, unlock-all and VIP checks read
 * stored booleans through SpHelper and return false when nothing is stored. The lifecycle hooks
 * call the base class first. After SDK init they preload a fixed list of product ids. On home page
 * creation they run HomePageInitializer, and on each home page resume they run
 * PurchaseResumeHandler.
 */
package com.jalnoren.plugin.googleplaypurchases

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugin.googleplaypurchases.manager.GooglePlayPurchasesManager
import com.jalnoren.plugin.googleplaypurchases.manager.PurchaseResumeHandler
import com.jalnoren.plugins.interfaces.IGooglePlayPurchases
import com.jalnoren.utils.SpHelper
import rx.Observer

class PluginGooglePlayPurchases(context: Context?) : AppModule<IGooglePlayPurchases>(context), IGooglePlayPurchases {

    override fun getModuleName(): String {
        return ModuleNames.GooglePlayPurchases
    }

    override fun desc(): String {
        // The description is the module name itself.
        return ModuleNames.GooglePlayPurchases
    }

    override fun getModuleImpl(): IGooglePlayPurchases {
        return this
    }

    //====================插件实现方法===================
    override fun pay(data: PayMethodData, observer: Observer<String>?) {
        // The two-argument overload always asks the manager to show loading, just as if
        // showLoading were true.
        GooglePlayPurchasesManager.pay(data, observer, true)
    }

    /**
     * Callers that need no loading display pass false here.
     */
    override fun pay(data: PayMethodData, observer: Observer<String>?, showLoading: Boolean) {
        GooglePlayPurchasesManager.pay(data, observer, showLoading)
    }

    override fun queryPurchases(): List<OwnPurchaseBean> {
        return GooglePlayPurchasesManager.queryPurchases()
    }

    override fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?) {
        GooglePlayPurchasesManager.queryPurchasesAsync(observer)
    }

    /**
     * Unlike the game-pay variant, this takes a non-null list of purchase beans.
     */
    override fun getSkuDetails(skuList: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?) {
        GooglePlayPurchasesManager.getSkuDetails(skuList, observer)
    }

    /**
     * Returns nothing; the product type, callback type and callback name are only passed through
     * to the manager.
     */
    override fun queryHistoryPurchasesAsync(
        productType: String,
        callbackType: String,
        callbackName: String,
    ) {
        GooglePlayPurchasesManager.queryHistoryPurchasesAsync(productType, callbackType, callbackName)
    }

    /**
     * Releases the purchases service held by the manager.
     */
    override fun releasePurchasesService() {
        GooglePlayPurchasesManager.releasePurchasesService()
    }

    override fun isNoAd(): Boolean {
        // Each entitlement check reads its own key as it stands and returns false if the key was
        // never written.
        return SpHelper.getBoolean("PLUGIN_GOOGLEPLAYNB0_NOAD", false)
    }

    override fun isUnlockAll(): Boolean {
        return SpHelper.getBoolean("plugin_google_purchases_unlock_all", false)
    }

    override fun isSubscribeVip(): Boolean {
        return SpHelper.getBoolean("plugin_google_purchases_subscribe_vip", false)
    }

    //====================plugin生命周期===================
    override fun afterSDKInit() {
        super.afterSDKInit()
        //提前预加载商品信息
        GooglePlayPurchasesManager.preloadSkuDetails(
            listOf("remove_ads", "unlock_all", "unlock_all2", "unlock_all3", "remove_ads_7days")
        )
    }

    override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?) {
        super.onHomePageCreate(activity, savedInstanceState)
        // This runs once per home page creation, after the base hook.
        HomePageInitializer.init()
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        // This runs on every home page resume, not only the first.
        PurchaseResumeHandler.onHomePageResume()
    }

}
