/*
 * Routes payments, SKU lookups and owned-purchase queries to the GamePay module when it implements
 * PayMethodProvider, and to GooglePlayFacade otherwise. Results become callbacks and analytics
 * events. refreshPurchasesDebounced feeds PurchaseStateObserver, which calls syncPurchases. That
 * may fetch history receipts, and their observer finally reports receipt counts through
 * AppStateReporter. Owned purchases from the pay backend are merged with VIP goods from
 * AccountManager, keyed by SKU. Two process-wide timestamps throttle the refresh entry points.
 */
package com.quanevan.managers

import android.text.TextUtils
import android.util.Log
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.bean.PurchaseBean
import com.quanevan.bean.SkuDetailBean
import com.quanevan.game.callback.ParentCenterCallback
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.net.observer.BaseObserver2
import com.quanevan.plugins.facade.GooglePlayFacade
import com.quanevan.plugins.facade.ShopModuleManager
import com.quanevan.plugins.interfaces.PayMethodProvider
import com.quanevan.utils.AppLog
import com.quanevan.utils.CommonHelper2
import com.quanevan.utils.ExternalStorageNotifier
import com.google.gson.Gson
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.BBModules
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.impl.ConfigManager
import com.tech.bbs.overseas.account.base.AccountManager
import com.tech.bbs.overseas.account.base.bean.PurchasedBean
import org.json.JSONObject
import rx.Observer
import kotlin.math.abs

object PurchaseManager {
    /**
     * Codes compared against OwnPurchaseBean.purchaseType and config values; getPurchaseTypeLabel
     * and queryPurchaseList treat some of them specially.
     */
    const val PURCHASE_TYPE_1 = "1"
    const val PURCHASE_TYPE_2 = "2"
    const val PURCHASE_TYPE_3 = "3"
    const val PURCHASE_TYPE_4 = "4"
    const val PURCHASE_TYPE_5 = "5"
    const val PURCHASE_TYPE_NONE = "none"
    const val PURCHASE_TYPE_ONE_DAY = "oneDay"
    const val PURCHASE_TYPE_FOREVER = "forever"
    const val PURCHASE_TYPE_TIME_LIMIT = "timeLimit"

    const val PURCHASE_TYPE_TIME_UNLOCK = "timeUnlock"
    const val PURCHASE_TYPE_ONCE = "once"

    /**
     * 获取充值记录,并上报
     * @param isSend  为false时只上报本地回执数量
     * @param needUpdate  用于控制是否需要更新回执数据
     */
    fun syncPurchases(isSend: Boolean, needUpdate: Boolean) {
        AppStateReporter.reportState("", "")
        logAccount("")
        // The state event above is sent even when the account module is disabled; only the receipt
        // work below is skipped.
        if (!AccountManager.isEnable()) {
            return
        }
        // Without isSend only the local receipt counts are reported and nothing is fetched;
        // refreshPurchasesDebounced passes true only on its first accepted run.
        if (!isSend) {
            logAccount("")
            reportPurchaseCounts()
            return
        }
        logAccount("请求历史记录开关通过，开始请求")
        // The observer reports receipt counts after both success and failure, and it triggers
        // onReceiptDataUpdate only when needUpdate is also set.
        val historyObserver = HistoryQueryObserver(isSend, needUpdate)
        GooglePlayFacade.fetchHistoryReceipts(historyObserver)
    }

    fun getRewardType(): String {
        return ConfigManager.getInstance().getConfig(
            "matrix_Overseas_Reward_Config",
            "rewardType",
            PURCHASE_TYPE_ONE_DAY,
            String::class.java
        ) as String
    }

    fun getUnlockTime(): Long {
        // The value is read as a string. An empty or null value falls back to 10, "25" gives 25,
        // and a non-numeric value makes toLong throw NumberFormatException.
        return ConfigManager.getInstance().getConfig(
            "matrix_Overseas_Reward_Config",
            "unlockTime",
            10L.toString(),
            String::class.java
        ).let {
            if (TextUtils.isEmpty(it)) {
                10L
            } else {
                it.toLong()
            }
        }
    }

    fun logAccount(msg: String) {
        // Writes at ERROR level under the BBAccount tag, whatever the message's actual severity.
        LogUtil.addTags("BBAccount").logLevelText(Log.ERROR, msg)
    }

    fun querySkuDetailsChecked(products: List<String>?) {
        // When the shop module is enabled, its product list is tried first; handleSkuQueryResult
        // falls back to the pay module only if that list comes back empty.
        if (ShopModuleManager.isEnabled()) {
            ShopModuleManager.loadProducts(false) { loaded ->
                handleSkuQueryResult(products, loaded)
            }
            return
        }
        querySkuDetails(products)
    }

    fun getPurchaseTypeLabel(purchaseType: String): String {
        // For example "oneDay" or "none" yields "". "1" or "timeUnlock" are not in this list and
        // are returned unchanged.
        return when (purchaseType) {
            PURCHASE_TYPE_ONE_DAY,
            PURCHASE_TYPE_ONCE,
            PURCHASE_TYPE_FOREVER,
            PURCHASE_TYPE_NONE,
            PURCHASE_TYPE_TIME_LIMIT,
                -> ""
            else -> purchaseType
        }
    }

    fun pay2(params: PurchaseParams) {
        // GamePay is looked up on each call; both paths report their result through
        // PayResultObserver.
        val observer = PayResultObserver()
        val payManager = getGamePayHandler()
        if (payManager is PayMethodProvider) {
            payManager.pay(params, observer)
        } else {
            GooglePlayFacade.payWithData(params, observer)
        }
    }

    fun getOwnPurchases(): List<OwnPurchaseBean>? {
        return mergeOwnPurchases(false)
    }

    fun mergeOwnPurchases(
        isSubscribe: Boolean,
    ): List<OwnPurchaseBean>? {
        // VIP entries replace pay-backend entries with the same sku but keep that key's first
        // position. For example, backend [A, B] and VIP [B', C], where B' shares sku B, give [A,
        // B', C].
        val merged = LinkedHashMap<String, OwnPurchaseBean>()
        // isSubscribe is passed on as reloadIfNeeded, which only matters when orders are not bound
        // to another account.
        queryPurchaseList(isSubscribe)?.let { playList ->
            if (playList.isNotEmpty()) {
                playList.forEach { merged[it.sku] = it }
            }
        }

        buildVipPurchases()?.let { vipList ->
            if (vipList.isNotEmpty()) {
                vipList.forEach { merged[it.sku] = it }
            }
        }
        // Never null here, though it may be empty.
        return merged.values.toList()
    }

    private fun buildVipPurchases(): List<OwnPurchaseBean>? {
        val vipGoodsList = AccountManager.data.vipGoodsList
        // Returns null rather than an empty list when there are no VIP goods; VIP entries without
        // a sku are skipped.
        if (vipGoodsList.isNullOrEmpty()) return null
        return ArrayList<OwnPurchaseBean>().apply {
            vipGoodsList.forEach { vipSubscription ->
                val sku = vipSubscription.sku ?: return@forEach
                OwnPurchaseBean(
                    sku = sku,
                    moduleIDList = vipSubscription.moduleIDList
                ).let {
                    it.name = vipSubscription.name
                    add(it)
                }
            }
        }
    }

    private fun queryPurchaseList(
        reloadIfNeeded: Boolean = false,
    ): List<OwnPurchaseBean>? {
        // When orders are bound to another account, only the GamePay provider is asked. Without a
        // provider the result is null, and reloadIfNeeded is ignored.
        if (AccountManager.purchaseBusiness.isOrderBindOtherAccount()) {
            val payMethodProvider = getGamePayHandler() as? PayMethodProvider
            return payMethodProvider?.let {
                // Copied into a new ArrayList so that removing entries of type none leaves the
                // provider's own list untouched.
                val ownPurchases =
                    ArrayList(it.queryPurchases())
                val ownPurchaseBuss = ownPurchases.iterator()
                while (ownPurchaseBuss.hasNext()) {
                    val ownPurchase = ownPurchaseBuss.next()
                    if (ownPurchase.purchaseType == PURCHASE_TYPE_NONE) {
                        ownPurchaseBuss.remove()
                    }
                }
                LogUtil.d("Quill", "Quill", "" + JsonUtil.toJson(ownPurchases));
                // Because let is inline, this return exits queryPurchaseList itself.
                return ownPurchases
            }
        } else {
            // reloadIfNeeded skips the provider and asks Google Play directly.
            if(reloadIfNeeded){
                return GooglePlayFacade.queryOwnPurchases()
            }
            val payMethodProvider = getGamePayHandler() as? PayMethodProvider
            return if (payMethodProvider != null) {
                payMethodProvider.queryPurchases()
            } else {
                GooglePlayFacade.queryOwnPurchases()
            }
        }
    }

    fun refreshPurchasesDebounced() {
        val now = System.currentTimeMillis()
        // Calls within 300 ms of the last accepted call, in either direction, are dropped.
        // Example: the first call at T is accepted, a call at T+200 is dropped, and one at T+400
        // runs.
        if (abs(now - lastSyncTime) <= 300) {
            return
        }
        // Only the first accepted call since process start sees lastSyncTime 0, so only that call
        // makes syncPurchases fetch history receipts.
        val isSend = lastSyncTime == 0L
        lastSyncTime = now
        AppStateReporter.reportState("", "")
        queryPurchases2(PurchaseStateObserver(isSend))
    }

    private fun handleSkuQueryResult(
        products: List<String>?,
        loaded: List<*>
    ) {
        // An empty shop result falls back to the pay module. Otherwise the shop products go in the
        // third argument, as in SkuDetailsObserver.onNext.
        if (loaded.isEmpty()) {
            querySkuDetails(products)
        } else {
            ParentCenterCallback.INSTANCE.reportSkuDetails("", null, loaded)
        }
    }

    private fun querySkuDetails(products: List<String>?) {
        val payManager = getGamePayHandler()
        if (payManager is PayMethodProvider) {
            payManager.getSkuDetails(products, SkuDetailsObserver())
        } else {
            // Without a provider the callback is still invoked, carrying no details.
            ParentCenterCallback.INSTANCE.reportSkuDetails("", "", null)
        }

    }

    fun refreshPurchases(){
        // Throttled to once per 30 s. lastRefreshTime starts at -1, so the first call passes. The
        // timestamp is set before the query runs, so a failed query also blocks retries for 30 s.
        if (System.currentTimeMillis() - lastRefreshTime < 30 * 1000) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        queryPurchases2(PurchaseReportObserver())
    }


    fun queryPurchases2(o: Observer<List<OwnPurchaseBean>>){
        // Same provider-or-Google-Play choice as pay2, but asynchronous, with results delivered to
        // the given observer.
        val payMethodProvider=getGamePayHandler()
        if(payMethodProvider is PayMethodProvider){
            payMethodProvider.queryPurchasesAsync(o)
        }else{
            GooglePlayFacade.queryOwnPurchasesAsync(o)
        }
    }

    fun getSubscriptionPurchases(): List<OwnPurchaseBean>? {
        val purchases = getOwnPurchases()
        // Null when there are no owned purchases at all, but an empty list when purchases exist
        // and none has productType 2.
        if (purchases.isNullOrEmpty()) return null
        val result = ArrayList<OwnPurchaseBean>()
        purchases.forEach {
            if (it.productType == 2) {  // 订阅商品
                result.add(it)
            }
        }
        return result
    }

    /**
     * May be null or an object that is not a PayMethodProvider; every caller in this object checks
     * with is or as? before use.
     */
    fun getGamePayHandler(): Any? = BBModules.getModuleInstance("GamePay")

    private fun reportPurchaseCounts() {
        val map = HashMap<String, String>(2)
        val facade = GooglePlayFacade
        // Missing lists count as 0. For example, 3 active and 5 history receipts report aCount=3
        // and hCount=5 and log "3_5".
        val activityCount = facade.getActivityReceiptList()?.size ?: 0
        val historyCount = facade.getHistoryReceipts()?.size ?: 0
        map["aCount"] = activityCount.toString()
        map["hCount"] = historyCount.toString()
        AppStateReporter.reportExtras(map)
        logAccount("$activityCount" + "_$historyCount")
    }

    fun onPaySucceeded(purchaseType: String) {
        // The purchase type is sent as JSON under paySType, e.g. {"paySType":"oneDay"}.
        val json = JSONObject()
        json.put("paySType", purchaseType)
        ExternalStorageNotifier.sendCallback(
            "CAMERA_CALLBACK_PAY_SUCCEED",
            "RESULT",
            json.toString()
        )
    }

    fun onPayFailed() {
        // Failure sends an empty payload; the Throwable received by PayResultObserver is not
        // passed on.
        ExternalStorageNotifier.sendCallback("CAMERA_CALLBACK_PAY_FAIL", "RESULT", "")
    }

    fun createPayMethod(payMethod: String): PurchaseParams? {
        val payMethodProvider = getGamePayHandler()
        // Null when there is no GamePay module or when it is not a PayMethodProvider.
        return payMethodProvider?.let {
            if (it is PayMethodProvider) {
                it.createPayMethodData(payMethod)
            } else {
                null
            }
        }
    }

    /**
     * 0 means refreshPurchasesDebounced has not yet accepted a call, and that method derives
     * isSend from this.
     */
    private var lastSyncTime = 0L
    private var lastRefreshTime = -1L
     /**
      * Maps the pay module's SKU result onto reportSkuDetails: the error message goes in the
      * second argument, the details list in the third.
      */
     class SkuDetailsObserver : Observer<List<SkuDetailBean>> {
        override fun onCompleted() = Unit

        override fun onError(e: Throwable) {
            ParentCenterCallback.INSTANCE.reportSkuDetails("", e.message, null)
        }

        override fun onNext(details: List<SkuDetailBean>) {
            ParentCenterCallback.INSTANCE.reportSkuDetails("", null, details)
        }
    }
     /**
      * onNext and onError run the same follow-up, so receipt counts are reported whether the
      * history fetch succeeds or fails.
      */
     class HistoryQueryObserver(
        private val isSend: Boolean,
        private val needUpdate: Boolean
    ) : BaseObserver2<List<PurchasedBean>>() {
        override fun onNext(result: List<PurchasedBean>) {
            super.onNext(result)
            if (isSend && needUpdate) {
                AccountManager.purchaseBusiness.onReceiptDataUpdate()
            }
            reportPurchaseCounts()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (isSend && needUpdate) {
                AccountManager.purchaseBusiness.onReceiptDataUpdate()
            }
            reportPurchaseCounts()
        }
    }

    /**
     * Passes a purchase query back into syncPurchases. A non-empty result asks for a receipt data
     * update; an empty result or an error does not.
     */
    class PurchaseStateObserver(
        private val isFirstSync: Boolean
    ) : BaseObserver2<List<OwnPurchaseBean>>() {
        override fun onNext(result: List<OwnPurchaseBean>) {
            super.onNext(result)
            if (BBHelper.isDebugMode()) {
                AppLog.info(Gson().toJson(result))
            }
            syncPurchases(isFirstSync, result.isNotEmpty())
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            syncPurchases(isFirstSync, false)
        }
    }

    /**
     * onNext receives the purchase type string, which is passed on to onPaySucceeded; any error
     * becomes onPayFailed.
     */
    class PayResultObserver : Observer<String> {
        override fun onCompleted() = Unit

        override fun onError(e: Throwable) {
            onPayFailed()
        }

        override fun onNext(t: String) {
            onPaySucceeded(t)
        }
    }

    /**
     * Used by refreshPurchases. Errors are only printed, and in debug mode the received list is
     * logged as JSON.
     */
    class PurchaseReportObserver : Observer<List<OwnPurchaseBean>> {
        override fun onCompleted() {

        }

        override fun onError(e: Throwable?) {
            e?.printStackTrace()
        }

        override fun onNext(purchaseBean: List<OwnPurchaseBean>?) {
            if (BBHelper.isDebugMode()) {
                AppLog.info(Gson().toJson(purchaseBean))
            }
            val productIds = purchaseBean?.map { it.sku }
            val vipFilter = productIds?.filter { productId -> CommonHelper2.isVipUrl(productId) }
            val subIds = vipFilter?.toList()

            val beanList = arrayListOf<PurchaseBean>()

            subIds?.forEach {
                beanList.add(PurchaseBean.createSubs(it))
            }
        }
    }
}
