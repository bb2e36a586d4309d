/*
 * Gives one object for the billing plugin registered as GooglePlayPurchases, looked up again on
 * every call. When the plugin is missing, plain calls do nothing, getters return null, flags
 * return false, the connection state reads conn_fail, and the two BaseObserver2 fetches get
 * onError. Payment runs payWithData, payOnUiThread, payWithDialog, then payIfNotOwned. A loading
 * dialog is shown on the UI thread, AccountPlugin's show callback fires and the dialog is
 * dismissed; only then is ownership checked before the plugin's pay.
 */
package com.quanevan.plugins.facade

import com.quanevan.R
import com.quanevan.app.App
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.bean.PurchaseBean
import com.quanevan.bean.SkuDetailBean
import com.quanevan.helper.BBPayHelper
import com.quanevan.managers.PurchaseManager
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.net.observer.BaseObserver2
import com.quanevan.plugins.helper.AccountPlugin
import com.quanevan.plugins.interfaces.AdPlugin
import com.quanevan.plugins.interfaces.BillingPlugin
import com.quanevan.widgets.LoadingDialog
import com.tech.bbs.baseservice.business.AppBusinessHelper
import com.tech.bbs.overseas.account.base.bean.PurchasedBean
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.ToastUtil
import rx.Observer

/**
 * @describe：GooglePlayPurchase插件，方便调用接口
 */
object GooglePlayFacade : PluginLocator() {

    /**
     * The lookup result is cast with as BillingPlugin?, so a plugin of another type under this key
     * throws ClassCastException rather than giving null.
     */
    private const val pluginName = "GooglePlayPurchases"

    fun getPurchasePlugin(): BillingPlugin? {
        return PluginLocator.getPlugin(pluginName) as BillingPlugin?
    }

    /**
     * 拉取商品信息
     */
    fun fetchSkuDetails(
        skuList: List<PurchaseBean>,
        listener: Observer<List<SkuDetailBean?>>?
    ) {
        getPurchasePlugin()?.getSkuDetails(skuList, listener)
    }

    /**
     * 拉取商品信息
     * @param skuList 商品id列表
     */
    fun fetchSkuDetailsByIds(
        skuList: List<String>, listener: Observer<List<SkuDetailBean?>>?
    ) {
        // Every id becomes a non-consumable PurchaseBean. An empty id list is still sent to the
        // plugin as an empty request.
        val purchaseList: MutableList<PurchaseBean> = java.util.ArrayList()
        for (id in skuList) {
            purchaseList.add(PurchaseBean.createNonconsumable(id))
        }
        getPurchasePlugin()?.getSkuDetails(purchaseList, listener)
    }

    /**
     * 查询商品信息
     * @param sku 商品id
     */
    fun getSkuDetail(sku: String): SkuDetailBean? {
        return getPurchasePlugin()?.getSkuDetails(sku)
    }

    /**
     * Sends "2" and skips payment when checkOwned is set and either the user is a member or a
     * cached purchase has the same sku. With checkOwned false, both checks are skipped and pay is
     * requested directly.
     */
    fun payIfNotOwned(
        data: PurchaseParams,
        listener: Observer<String>?,
        checkOwned: Boolean,
        showResult: Boolean
    ) {
        // 如果开启，查询本地是不是已购买该商品
        if (checkOwned && BBPayHelper.isMembers()) {
            // 会员状态下，全部内容已解锁，不用再申请支付
            ToastUtil.showToastShort(R.string.bb_login_successful_all_content_unlocked)
            // "2"：已拥有
            listener?.onNext("2")
        } else {
            // Members were ruled out above, so only the cached list is checked here. A null or
            // empty list falls straight through to payment.
            if (checkOwned) {
                val ownPurchases: List<OwnPurchaseBean?>? = PurchaseManager.getOwnPurchases()
                if (ownPurchases != null && !ownPurchases.isEmpty()) {
                    // 本地查询所有购买项
                    for (ownPurchase in ownPurchases) {
                        // A null entry yields a null sku, which matches only a null data.sku. The
                        // first match returns before pay.
                        if (ownPurchase?.sku == data.sku) {
                            listener?.onNext("2")
                            return
                        }
                    }
                }
            }
            //没有商品购买信息，调用购买流程
            getPurchasePlugin()?.pay(data, listener, showResult)
        }
    }

    /**
     * Enables both flags. The second one also reaches pay as showResult, since payWithDialog
     * forwards showLoading into that slot while showing its dialog whatever the flag holds.
     */
    fun payWithData(data: PurchaseParams, listener: Observer<String>?) {
        payOnUiThread(data, listener, true, true)
    }

    fun payOnUiThread(
        data: PurchaseParams,
        callback: Observer<String>?,
        checkOwned: Boolean,
        showLoading: Boolean
    ) {
        // Posting to the UI thread lets callers on any thread start a payment, because the next
        // step creates and shows a dialog.
        HandlerUtil.runOnUiThread { payWithDialog(data, callback, checkOwned, showLoading) }
    }

    private fun payWithDialog(
        data: PurchaseParams,
        callback: Observer<String>?,
        checkOwned: Boolean,
        showLoading: Boolean
    ) {
        val dialog = LoadingDialog.Builder()
            .create(App.getInstance().topActivity)
        dialog.show()
        val callFinal: Observer<String>? = callback
        // Payment proceeds from both callbacks, so success or failure of show only picks the
        // dismiss helper. payIfNotOwned runs on the thread that delivers the callback, while
        // dismissal is posted to the UI thread.
        AccountPlugin.getModule().show(null, object : AdPlugin.LoadCallback {
            override fun onFailure() {
                HandlerUtil.runOnUiThread { dismissLoading(dialog) }
                payIfNotOwned(data, callFinal, checkOwned, showLoading)
            }

            override fun onSuccess() {
                HandlerUtil.runOnUiThread { dismissLoadingOnSuccess(dialog) }
                payIfNotOwned(data, callFinal, checkOwned, showLoading)
            }
        })
    }

    private fun dismissLoading(dialog: LoadingDialog) {
        dialog.dismiss()
    }

    private fun dismissLoadingOnSuccess(dialog: LoadingDialog) {
        dialog.dismiss()
    }

    fun queryHistoryAsync(productType: String, callbackType: String, callbackName: String) {
        getPurchasePlugin()?.queryHistoryPurchasesAsync(
            productType,
            callbackType,
            callbackName
        )
    }

    /**
     * 查询用户拥有的(有效的)商品信息
     */
    fun queryOwnPurchases(): List<OwnPurchaseBean>? {
        return getPurchasePlugin()?.queryPurchases()
    }

    /**
     * 查询用户拥有的(有效的)商品信息(异步)
     */
    fun queryOwnPurchasesAsync(listener: Observer<List<OwnPurchaseBean>>?) {
        getPurchasePlugin()?.queryPurchasesAsync(listener)
    }

    fun hasNoAds(): Boolean {
        val billingPlugin = getPurchasePlugin()
        if (billingPlugin == null) {
            return false
        }
        return billingPlugin.isNoAd
    }

    /**
     * 获取谷歌支付连接状态
     */
    fun getConnectionState(): String {
        val billingPlugin = getPurchasePlugin()
        if (billingPlugin == null) {
            return "conn_fail"
        }
        val connectionState = billingPlugin.gpConnectionState
        // A missing plugin and a null state both map to conn_fail, so callers never receive null.
        return connectionState ?: "conn_fail"
    }

    fun releaseService() {
        getPurchasePlugin()?.releasePurchasesService()
    }

    /**
     * Non-Google builds answer false before any plugin lookup; hasSubscribeVip and
     * isPlayPassMember use the same guard.
     */
    fun hasUnlockAll(): Boolean {
        if (!AppBusinessHelper.getAppInfo().isGoogle()) {
            return false
        }
        val billingPlugin = getPurchasePlugin()
        if (billingPlugin == null) {
            return false
        }
        return billingPlugin.isUnlockAll()
    }

    /**
     * 是否订阅用户
     */
    fun hasSubscribeVip(): Boolean {
        if (!AppBusinessHelper.getAppInfo().isGoogle()) {
            return false
        }
        val billingPlugin = getPurchasePlugin()
        if (billingPlugin == null) {
            return false
        }
        return billingPlugin.isSubscribeVip()
    }

    /**
     * 是否是 Google PlayPass 订阅用户
     */
    fun isPlayPassMember(): Boolean {
        if (!AppBusinessHelper.getAppInfo().isGoogle()) return false
        val billingPlugin = getPurchasePlugin()
        if (billingPlugin == null) return false
        return billingPlugin.isPlayPassMember()
    }

    /**
     * A fixed match on three sku ids, independent of the plugin. Any other string, even one
     * differing only in case, gives false.
     */
    fun isUnlockAllSku(sku: String): Boolean {
        return sku == "unlock_all"
                || sku == "unlock_all2"
                || sku == "unlock_all3"
    }

    /**
     * 输出历史订单
     */
    fun getHistoryReceipts(): List<PurchasedBean?>? {
        return getPurchasePlugin()?.getHistoryReceipts()
    }

    /**
     * Unlike the nullable getters, a missing plugin is reported through observer.onError, so the
     * observer hears back even when nothing can be queried.
     */
    fun fetchHistoryReceipts(observer: BaseObserver2<List<PurchasedBean>>) {
        val billingPlugin = getPurchasePlugin()
        if (billingPlugin != null) {
            billingPlugin.getHistoryReceipts(observer)
            return
        }
        val error = Throwable("SDK未初始化")
        observer.onError(error)
    }

    /**
     * 查询活动订单
     */
    fun getActivityReceipts(): List<PurchasedBean>? {
        return getPurchasePlugin()?.getActivityReceipts()
    }

    fun getActivityReceiptList(): List<PurchasedBean>? {
        return getPurchasePlugin()?.getActivityReceipts()
    }

    fun fetchActivityReceipts(observer: BaseObserver2<List<PurchasedBean>>) {
        val billingPlugin = getPurchasePlugin()
        if (billingPlugin != null) {
            billingPlugin.getActivityReceipts(observer)
            return
        }
        val error = Throwable("SDK未初始化")
        observer.onError(error)
    }
}
