/*
 * Provides in-game purchases through the IGamePay interface and returns itself as the module
 * implementation. Payment and purchase queries go to GamePayManager, and product details go to
 * SkuDetailManager. After SDK init it registers a config-request callback that records the current
 * purchase status as an analytics event.
 */
package com.jalnoren.plugin.gamepay

import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.PurchaseStatusManager
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugin.gamepay.manager.GamePayManager
import com.jalnoren.plugin.gamepay.manager.SkuDetailManager
import com.jalnoren.plugins.interfaces.IGamePay
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import rx.Observer

class PluginGamePay(context: Context) : AppModule<IGamePay>(context), IGamePay {
    override fun getModuleName(): String {
        return "GamePay"
    }

    override fun desc(): String {
        return "游戏内购支持组件"
    }

    override fun getModuleImpl(): IGamePay {
        return this
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The callback receives the outcome of each config request; a false result records
        // nothing.
        ConfigManager.getInstance().addRequestCallback { result: Boolean ->
            if (result) {
                // The purchase status is converted by PurchaseStatusManager before it is sent as
                // the event value.
                AnalysisManager.recordEvent(
                    "Z07F9C15F_C1C0_150D_1852_71C662018F61",
                    PurchaseStatusManager.toAnalyticsValue(PurchaseStatusManager.getStatus())
                )
            }
        }
    }

    /**
     * The result may be null, and it is passed through unchanged from the manager.
     */
    override fun createPayMethodData(id: String): PayMethodData? {
        return GamePayManager.createPayMethodData(id)
    }

    /**
     * The observer is optional and goes straight to the manager.
     */
    override fun pay(data: PayMethodData, observer: Observer<String>?) {
        GamePayManager.pay(data, observer)
    }

    override fun queryPurchases(): List<OwnPurchaseBean> {
        return GamePayManager.queryPurchases()
    }

    override fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?) {
        GamePayManager.queryPurchasesAsync(observer)
    }

    /**
     * Both the id list and the observer may be null; both are handed to SkuDetailManager
     * unchecked.
     */
    override fun getSkuDetails(moduleIDList: List<String>?, observer: Observer<List<SkuDetailBean>>?) {
        SkuDetailManager.getSkuDetails(moduleIDList, observer)
    }
}
