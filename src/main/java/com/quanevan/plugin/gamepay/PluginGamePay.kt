/*
 * Exposes the game-pay module as a PayMethodProvider whose own methods are the implementation.
 * Each pay call is forwarded to a helper. SKU detail lookups go to SkuDetailFetcher. Purchase
 * queries, payments and lookups by module id go to GamePayManager. Results come back through rx
 * Observers or are returned directly. After SDK init, the module registers a config-request
 * callback that records an analytics event labelled with the current reward type.
 */
package com.quanevan.plugin.gamepay

import android.content.Context
import com.quanevan.base.AppModule
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.bean.SkuDetailBean
import com.quanevan.managers.PurchaseManager
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.plugin.gamepay.manager.GamePayManager
import com.quanevan.plugin.gamepay.manager.SkuDetailFetcher
import com.quanevan.plugins.interfaces.PayMethodProvider
import com.tech.bbs.base.proxy.AnalysisManager
import com.tech.bbs.baseservice.impl.ConfigManager
import rx.Observer

/***
 * @desc :pay插件
 */
class PluginGamePay(context: Context) : AppModule<PayMethodProvider>(context),
    PayMethodProvider {

    override fun desc(): String {
        return "游戏内购支持组件"
    }

    override fun getModuleName(): String {
        return "GamePay"
    }

    /**
     * Returning this makes the module its own provider, so callers that resolve the provider
     * through AppModule reach these overrides.
     */
    override fun getModuleImpl(): PayMethodProvider {
        return this
    }

    override fun getSkuDetails(ids: MutableList<String>?, observer: Observer<List<SkuDetailBean>>?) {
        SkuDetailFetcher.fetchSkuDetails(ids,observer)
    }

    override fun queryPurchases(): List<OwnPurchaseBean> {
        return GamePayManager.getOwnPurchases()
    }

    override fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?) {
        GamePayManager.queryOwnPurchases(observer)
    }

    override fun pay(data: PurchaseParams, observer: Observer<String>?) {
       GamePayManager.purchase(data,observer)
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The event is recorded only when the callback's flag is true, and the label is read at
        // that moment rather than when the callback is registered.
        ConfigManager.getInstance().addRequestCallback {
            if (it){
                AnalysisManager.recordEvent("Z07F9C15F_C1C0_150D_1852_71C662018F61",PurchaseManager.getPurchaseTypeLabel(PurchaseManager.getRewardType()))

            }
        }
    }

    /**
     * Passes on whatever GamePayManager finds for the id, which may be null.
     */
    override fun createPayMethodData(id: String): PurchaseParams? {
       return GamePayManager.findSkuByModuleId(id)
    }
}
