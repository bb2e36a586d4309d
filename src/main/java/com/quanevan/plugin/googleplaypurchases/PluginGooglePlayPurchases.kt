/*
 * Exposes Google Play billing to the app's module system as a BillingPlugin. Almost every query
 * and purchase call is handed to BillingManager, and connection status comes from
 * BillingClientManager. The four entitlement checks read stored boolean flags through SpUtil, and
 * each returns true when BBPayHelper reports Play Pass test mode. The asynchronous receipt and
 * purchase queries first ask BillingManager to sync purchases, then read the refreshed lists and
 * pass them to the caller's observer. History queries are answered with empty results or an error
 * callback.
 */
package com.quanevan.plugin.googleplaypurchases

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.quanevan.base.AppModule
import com.quanevan.base.constants.ModuleNames
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.bean.PurchaseBean
import com.quanevan.bean.SkuDetailBean
import com.quanevan.helper.BBPayHelper
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.net.observer.BaseObserver2
import com.quanevan.plugin.googleplaypurchases.bean.CallbackResult
import com.quanevan.plugin.googleplaypurchases.common.BillingClientManager
import com.quanevan.plugin.googleplaypurchases.manager.BillingManager
import com.quanevan.plugin.googleplaypurchases.manager.PreRegisterManager
import com.quanevan.plugins.interfaces.BillingPlugin
import com.quanevan.utils.SpUtil
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.engine.EngineCallbackManager
import com.tech.bbs.overseas.account.base.bean.PurchasedBean
import rx.Observer

/**
 * GOOGLE内购组件
 */
class PluginGooglePlayPurchases(context: Context?) : AppModule<BillingPlugin>(context), BillingPlugin {
    private val TAG = "Nemo"


    override fun getModuleName(): String {
        return ModuleNames.googlePlayPurchasesModule
    }

    override fun desc(): String {
        return ModuleNames.googlePlayPurchasesModule
    }

    override fun getModuleImpl(): BillingPlugin {
        return this
    }

    override fun isNoAd(): Boolean {
        // The test-mode check comes first, so the stored flag is ignored while it holds; a flag
        // that was never written reads as false.
        if (BBPayHelper.isPlayPassTest()) {
            return true
        }
        val key = "PLUGIN_GOOGLEPLAYNB0_NOAD"
        return SpUtil.getBoolean(key, false)
    }

    override fun isPlayPassMember(): Boolean {
        // Same test-mode override and stored-flag lookup as isNoAd, under its own key.
        if (BBPayHelper.isPlayPassTest()) {
            return true
        }
        val key = "plugin_google_purchases_play_pass"
        return SpUtil.getBoolean(key, false)
    }


    override fun isSubscribeVip(): Boolean {
        if (BBPayHelper.isPlayPassTest()) {
            return true
        }
        val key = "plugin_google_purchases_subscribe_vip"
        return SpUtil.getBoolean(key, false)
    }

    override fun isUnlockAll(): Boolean {
        if (BBPayHelper.isPlayPassTest()) {
            return true
        }
        val key = "plugin_google_purchases_unlock_all"
        return SpUtil.getBoolean(key, false)
    }

    override fun getGpConnectionState(): String {
        return BillingClientManager.getConnectionState()
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // Runs after the base class's own SDK-init step and hands BillingManager this fixed list
        // of six product ids.
        BillingManager.setTrackedSkus(
            listOf(
                "remove_ads",
                "unlock_all",
                "unlock_all2",
                "unlock_all3",
                "remove_ads_7days",
                "gp_play_pass",
            )
        )
    }

    override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?) {
        super.onHomePageCreate(activity, savedInstanceState)
        // Runs on every home page creation, not just the first.
        GooglePurchasesDebugPanel.register()
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        // Runs on every home page resume, so completing pre-registration is attempted each time
        // the page comes back.
        PreRegisterManager.completePreRegister()
    }

    override fun getActivityReceipts(): MutableList<PurchasedBean> {
        // Synchronous: returns what BillingManager currently holds without a sync; the observer
        // overload below refreshes first.
        return BillingManager.getActivityPurchases()
    }

    override fun getHistoryReceipts(): MutableList<PurchasedBean> {
        // History receipts are not offered here; the result is always an empty list.
        return mutableListOf()
    }

    override fun getSkuDetails(skuList: MutableList<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?) {
        BillingManager.querySkuDetails(skuList, observer)
    }

    override fun queryPurchases(): MutableList<OwnPurchaseBean> {
        return BillingManager.getOwnPurchases()
    }

    /**
     * Adapts the String result of BillingManager.syncPurchases into a receipt list. The sync's
     * payload is ignored, and its arrival only triggers a fresh read of the plugin's
     * getActivityReceipts.
     */
    class ActivityReceiptsObserver(
        private val observer: BaseObserver2<MutableList<PurchasedBean>>,
        private val plugin: PluginGooglePlayPurchases

    ) : BaseObserver2<String>() {

        override fun onNext(t: String) {
            super.onNext(t)
            observer.onNext(plugin.getActivityReceipts())
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Sync failures go unchanged to the caller's observer.
            observer.onError(e)
        }
    }

    override fun getActivityReceipts(observer: BaseObserver2<MutableList<PurchasedBean>>) {
        // Receipts are read only after the sync reports onNext, so the caller gets the refreshed
        // list rather than the earlier cached one.
        BillingManager.syncPurchases(ActivityReceiptsObserver(observer, this))
    }

    override fun getHistoryReceipts(observer: BaseObserver2<MutableList<PurchasedBean>>) {
        // Calls onNext with an empty list right away; onError is never called.
        observer.onNext(mutableListOf())
    }

    override fun queryPurchasesAsync(observer: Observer<MutableList<OwnPurchaseBean>>?) {
        // Same sync-then-read pattern as ActivityReceiptsObserver. With a null caller observer the
        // sync still runs and the result is only logged.
        val realObserver = object : BaseObserver2<String>() {
            override fun onNext(t: String) {
                super.onNext(t)
                LogUtil.d(TAG, "queryPurchasesAsync订单查询结束" + JsonUtil.toJson(queryPurchases()))
                observer?.onNext(queryPurchases())
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observer?.onError(e)
            }
        }
        BillingManager.syncPurchases(realObserver)
    }

    override fun queryHistoryPurchasesAsync(
        productType: String, callbackType: String,
        callbackName: String,
    ) {
        // Always reports an error-type CallbackResult, serialised to JSON, to the engine callback
        // named by callbackType and callbackName.
        val inAppCallbackInfo = CallbackResult().apply {
            type = "error"
            message = "谷歌不支持这个功能"
        }
        EngineCallbackManager.commonCallback(
            callbackType,
            callbackName,
            JsonUtil.toJson(inAppCallbackInfo)
        )
    }

    override fun getSkuDetails(sku: String): SkuDetailBean? {
        return BillingManager.getSkuDetail(sku)
    }

    override fun pay(data: PurchaseParams, observer: Observer<String>?) {
        // Same as the three-argument overload with filterLocal set to true.
        BillingManager.startPurchase(data, observer, true)
    }

    override fun pay(data: PurchaseParams, observer: Observer<String>?, filterLocal: Boolean) {
        BillingManager.startPurchase(data, observer, filterLocal)
    }

    override fun releasePurchasesService() {
        BillingManager.release()
    }
}
