/*
 * Tracks which SKUs the user owns and sends each purchase either straight to the store or through
 * a launcher module. Three collections, rewardPaidMap, alreadyPaidMap and skuDetailsList, are
 * loaded from SpUtil when the object is first used and written back after changes, so ownership
 * survives a restart. Store calls go through GooglePlayFacade asynchronously. Nested Observer
 * classes wrap the caller's observer, update the maps from each result and then pass every
 * callback on. getOwnPurchases merges the three sources, drops expired rewards and copies module
 * ids in from the cached SKU details.
 */
package com.quanevan.plugin.gamepay.manager

import android.text.TextUtils
import com.quanevan.R
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.bean.SkuDetailBean
import com.quanevan.managers.PurchaseManager
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.plugins.interfaces.PayLauncher
import com.quanevan.plugins.facade.GooglePlayFacade
import com.quanevan.utils.SpUtil
import com.quanevan.utils.UIUtil2
import com.google.gson.reflect.TypeToken
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.AppModuleManager
import com.tech.bbs.utils.ToastUtil
import rx.Observer
import kotlin.math.abs

object GamePayManager {
    private val TAG = GamePayManager::class.java.simpleName
    /**
     * Keyed by SKU. Holds unlocks granted through the launcher route, each stamped with a time, a
     * type and an unlock time. It is persisted under REWARD_PAY_LIST.
     */
    private val rewardPaidMap = HashMap<String, OwnPurchaseBean>()
    /**
     * Keyed by SKU. Holds purchases that the store reported or that a direct payment recorded. It
     * is persisted under ALREADY_PAY_LIST.
     */
    private val alreadyPaidMap = HashMap<String, OwnPurchaseBean>()
    /**
     * Latest catalogue from setSkuDetails. findSkuByModuleId and getOwnPurchases read it.
     */
    private val skuDetailsList = ArrayList<SkuDetailBean>()

    // The first purchase query replaces the stored list instead of merging into it
    private var needsSync = true

    init {
        val alreadyMapString: String? = SpUtil.getString("ALREADY_PAY_LIST", null)
        LogUtil.e(TAG, alreadyMapString)
        if (!TextUtils.isEmpty(alreadyMapString)) {
            val ownPurchases: HashMap<String, OwnPurchaseBean>? = JsonUtil.fromJson(
                alreadyMapString, object : TypeToken<HashMap<String, OwnPurchaseBean>>() {}.type
            )
            // Every restored entry has its saved purchaseType overwritten with "none" before it
            // enters the map.
            if (ownPurchases != null && !ownPurchases.isEmpty()) {
                for (item in ownPurchases.entries) {
                    item.value.purchaseType = "none"
                }
                alreadyPaidMap.putAll(ownPurchases)
            }
        }
        val rewardMapString: String? = SpUtil.getString("REWARD_PAY_LIST", null)
        LogUtil.e(TAG, rewardMapString)
        if (!TextUtils.isEmpty(rewardMapString)) {
            val ownPurchases: HashMap<String, OwnPurchaseBean>? = JsonUtil.fromJson(
                rewardMapString, object : TypeToken<HashMap<String, OwnPurchaseBean>>() {}.type
            )
            // Reward entries are restored unchanged; removeExpiredRewards judges their age later.
            if (ownPurchases != null && !ownPurchases.isEmpty()) rewardPaidMap.putAll(ownPurchases)
        }
        val jsonString: String? = SpUtil.getString("SKU_DETAILS_LIST", null)
        if (!TextUtils.isEmpty(jsonString)) {
            val jsonList: ArrayList<SkuDetailBean>? = JsonUtil.fromJson(
                jsonString, object : TypeToken<ArrayList<SkuDetailBean>>() {}.type
            )
            if (jsonList != null && !jsonList.isEmpty()) skuDetailsList.addAll(jsonList)
        }
    }

    /**
     * With clearFirst the map is replaced by the query result; otherwise entries are added or
     * overwritten by SKU. A non-empty list rewrites the whole map to storage. A null or empty list
     * deletes the stored key even when the in-memory map still holds entries.
     */
    private fun syncAlreadyPaid(list: List<OwnPurchaseBean>?, clearFirst: Boolean) {
        if (clearFirst) alreadyPaidMap.clear()
        if (list != null && !list.isEmpty()) {
            for (item in list) {
                alreadyPaidMap[item.sku] = item
            }
            SpUtil.putString("ALREADY_PAY_LIST", JsonUtil.toJson(alreadyPaidMap))
            return
        }
        SpUtil.remove("ALREADY_PAY_LIST")
    }

    /**
     * The first record for a SKU wins; duplicates return without touching storage.
     */
    fun recordAlreadyPaid(data: OwnPurchaseBean) {
        val key = data.sku
        if (alreadyPaidMap.containsKey(key)) return
        alreadyPaidMap[key] = data
        SpUtil.putString("ALREADY_PAY_LIST", JsonUtil.toJson(alreadyPaidMap))
    }

    /**
     * Subscriptions always go directly to the store; other purchases may be routed through the
     * launcher.
     */
    fun purchase(data: PurchaseParams, observer: Observer<String>?) {
        if (data.isSubscription) purchaseDirect(data, observer)
        else purchaseWithModule(data, observer)
    }

    @Synchronized
    fun setSkuDetails(list: List<SkuDetailBean>) {
        skuDetailsList.clear()
        skuDetailsList.addAll(list)
        SpUtil.putString("SKU_DETAILS_LIST", JsonUtil.toJson(list))
    }

    /**
     * Only non-null SKU ids are queried. SkuDetailsMergeObserver writes the store's values into
     * these same bean objects, so the caller's list is changed in place. Beans without a SKU stay
     * in the list with their old values.
     */
    fun loadSkuPrices(skuDetails: List<SkuDetailBean>, observer: Observer<List<SkuDetailBean>>?) {
        val skuIds: MutableList<String> = ArrayList()
        for (item: SkuDetailBean in skuDetails) {
            val id = item.sku ?: continue
            skuIds.add(id)
        }
        GooglePlayFacade.fetchSkuDetailsByIds(
            skuIds.toMutableList(), asNullableItems(SkuDetailsMergeObserver(skuDetails, observer))
        )
    }

    // GooglePlayFacade takes its sku-detail observers as lists of nullable items; the plugin hands non-null beans.
    @Suppress("UNCHECKED_CAST")
    fun asNullableItems(observer: Observer<List<SkuDetailBean>>?): Observer<List<SkuDetailBean?>>? =
        observer as Observer<List<SkuDetailBean?>>?

    fun queryOwnPurchases(observer: Observer<List<OwnPurchaseBean>>?) {
        // OwnPurchaseQueryObserver syncs alreadyPaidMap with each result.
        GooglePlayFacade.queryOwnPurchasesAsync(
            OwnPurchaseQueryObserver(observer)
        )
    }

    /**
     * A catalogue entry matches only when its moduleIDList is exactly [id]. For example, ["a"]
     * matches "a", while ["a","b"] never matches anything. The first match is returned.
     */
    fun findSkuByModuleId(id: String): PurchaseParams? {
        if (skuDetailsList.isEmpty()) return null
        for (item in skuDetailsList) {
            val ids = item.moduleIDList
            if (ids == null || ids.size != 1) continue
            if (ids.contains(id)) {
                return PurchaseParams.createFull(
                    item.name, item.desc, item.id, item.price, item.sku, 1, ids
                )
            }
        }
        return null
    }

    private fun purchaseWithModule(bundle: PurchaseParams, observer: Observer<String>?) {
        val launcher: Any? = AppModuleManager.get().getModule("PurchaseView")
        val purchaseType = PurchaseManager.getRewardType()
        val isUnlockType = TextUtils.equals(purchaseType, "timeLimit")
        // The launcher route needs a PayLauncher module and either reward type "timeLimit" or a
        // loaded reward ad for once, oneDay or forever. Any other case falls back to a direct
        // store purchase.
        if (launcher is PayLauncher && (isUnlockType || canPurchaseWithAd(purchaseType!!))) {
            val skuId = bundle.sku!!
            // Fetches the live store detail for this one SKU before launching, so the launcher
            // gets store data tagged with the chosen type.
            GooglePlayFacade.fetchSkuDetailsByIds(
                arrayListOf(skuId), asNullableItems(SkuLookupObserver(observer, bundle, purchaseType, launcher))
            )
            return
        }
        purchaseDirect(bundle, observer)
    }

    /**
     * Only these three types look at the ad. Unknown types return false and send the purchase to
     * the store.
     */
    private fun canPurchaseWithAd(purchaseType: String): Boolean {
        return when (purchaseType) {
            "once" -> AdPlugins.rewardVideoAd.isLoaded()
            "oneDay" -> AdPlugins.rewardVideoAd.isLoaded()
            "forever" -> AdPlugins.rewardVideoAd.isLoaded()
            else -> false
        }
    }

    /**
     * Stamps the current time, reward type and unlock time at record time; isExpired reads these
     * later. A SKU already present keeps its original stamp.
     */
    fun recordRewardPurchase(data: OwnPurchaseBean) {
        val towKey = data.sku
        if (rewardPaidMap.containsKey(towKey)) return
        data.purchaseTime = System.currentTimeMillis()
        data.purchaseType = PurchaseManager.getRewardType()
        data.unlockTime = PurchaseManager.getUnlockTime()
        rewardPaidMap[towKey] = data
        saveRewardList()
    }

    // Rewards of type "once" are kept in memory only
    private fun saveRewardList() {
        // The current reward type is checked, not each entry's type. While it is "once", nothing
        // is written, including older entries of other types.
        if (!TextUtils.equals(PurchaseManager.getRewardType(), "once")) {
            SpUtil.putString("REWARD_PAY_LIST", JsonUtil.toJson(rewardPaidMap))
        }
    }

    /**
     * Precedence: alreadyPaidMap entries overwrite reward entries for the same SKU because they
     * are put afterwards. Cached store purchases only fill SKUs that neither map has. Calling this
     * also prunes and may re-save rewardPaidMap.
     */
    fun getOwnPurchases(): List<OwnPurchaseBean> {
        val results = ArrayList<OwnPurchaseBean>()
        val cachedList = GooglePlayFacade.queryOwnPurchases()
        // The early exit skips the expiry pass when there is nothing to merge.
        if (rewardPaidMap.isEmpty() && alreadyPaidMap.isEmpty() && (cachedList == null || cachedList.isEmpty())) return results
        val merged = HashMap<String, OwnPurchaseBean>()
        if (!rewardPaidMap.isEmpty()) {
            removeExpiredRewards()
            merged.putAll(rewardPaidMap)
        }
        if (!alreadyPaidMap.isEmpty()) merged.putAll(alreadyPaidMap)
        if (cachedList != null && !cachedList.isEmpty()) {
            for (item in cachedList) {
                if (!merged.containsKey(item.sku)) merged[item.sku] = item
            }
        }
        // moduleIDList is copied from the first catalogue entry with the same SKU, which changes
        // the bean in place. Purchases without a catalogue entry keep their own list.
        for ((_, value) in merged) {
            val purchase = value
            for (sd in skuDetailsList) {
                if (TextUtils.equals(purchase.sku, sd.sku)) {
                    value.moduleIDList = sd.moduleIDList
                    break
                }
            }
            results.add(value)
        }
        LogUtil.d("Pavo", "PurchaseManager订单查询结束" + JsonUtil.toJson(results))
        return results
    }

    /**
     * A missing purchaseTime counts as expired. For oneDay, the limit is 86,400,000 ms: a purchase
     * bought at t expires at t+86,400,000. Because abs is used, a clock moved back a day also
     * expires it. A timeLimit entry lasts only while the current reward type is still "timeLimit".
     * Unknown types expire.
     */
    private fun isExpired(purchase: OwnPurchaseBean, now: Long, savedType: String?): Boolean {
        val time = purchase.purchaseTime ?: return true
        return when (purchase.purchaseType) {
            "once" -> false
            "forever" -> false
            "oneDay" -> abs(now - time) >= 24L * 60 * 60 * 1000
            "timeLimit" -> !TextUtils.equals(
                savedType, "timeLimit"
            )
            else -> true
        }
    }

    /**
     * Keys are collected first and removed afterwards, so the map is not changed while its values
     * are being iterated. Storage is rewritten only when something was removed.
     */
    private fun removeExpiredRewards() {
        val savedType = PurchaseManager.getRewardType()
        val expiredKeys = ArrayList<String>()
        val now = System.currentTimeMillis()
        for (purchase in rewardPaidMap.values) {
            if (isExpired(purchase, now, savedType)) expiredKeys.add(purchase.sku)
        }
        if (expiredKeys.size == 0) return
        for (key in expiredKeys) {
            rewardPaidMap.remove(key)
        }
        saveRewardList()
    }

    /**
     * On success, PurchaseSuccessObserver records the SKU in alreadyPaidMap.
     */
    private fun purchaseDirect(bundle: PurchaseParams, observer: Observer<String>?) {
        GooglePlayFacade.payWithData(bundle, PurchaseSuccessObserver(observer, bundle))
    }

    /**
     * The first result after start replaces alreadyPaidMap; later results merge into it. The
     * delegate is notified before the sync, so calling getOwnPurchases inside its onNext still
     * sees the earlier state.
     */
    class OwnPurchaseQueryObserver(private val delegate: Observer<List<OwnPurchaseBean>>?) :
        Observer<List<OwnPurchaseBean>> {
        override fun onNext(result: List<OwnPurchaseBean>) {
            delegate?.onNext(result)
            syncAlreadyPaid(result, needsSync)
            if (needsSync) needsSync = false
        }

        override fun onCompleted() {
            delegate?.onCompleted()
        }

        override fun onError(e: Throwable?) {
            delegate?.onError(e)
        }
    }

    class PurchaseSuccessObserver(
        private val delegate: Observer<String>?,
        private val bundle: PurchaseParams
    ) : Observer<String> {
        override fun onNext(result: String) {
            ToastUtil.showToastShort(UIUtil2.getString2(R.string.bb_common_purchase_success))
            // Records the purchase before forwarding, so the delegate already sees the SKU as
            // owned.
            recordAlreadyPaid(OwnPurchaseBean(bundle.sku!!, bundle.skus))
            delegate?.onNext(result)
        }

        override fun onCompleted() {
            delegate?.onCompleted()
        }

        override fun onError(e: Throwable?) {
            ToastUtil.showToastShort(UIUtil2.getString2(R.string.bb_common_purchase_fail))
            delegate?.onError(e)
        }
    }

    /**
     * onCompleted is not forwarded. The delegate's completion comes from PurchaseResultRecorder
     * once the launcher reports.
     */
    class SkuLookupObserver(
        private val delegate: Observer<String>?,
        private val bundle: PurchaseParams,
        private val purchaseType: String,
        private val launcher: Any
    ) : Observer<List<SkuDetailBean>> {
        override fun onNext(result: List<SkuDetailBean>) {
            // The store may return no entry for the SKU, or several entries; the first match is
            // used.
            val skuDetail: SkuDetailBean? = result.firstOrNull { TextUtils.equals(it.sku, bundle.sku) }
            if (skuDetail == null) {
                UIUtil2.runOnUiThread { showMissingProductToast() }
                // The outer Throwable's message is the inner Throwable's toString(), and "No
                // product" sits on its cause.
                delegate?.onError(Throwable(Throwable("No product")))
                return
            }
            // Tags the detail with the route's reward type before it is handed to the launcher.
            skuDetail.purchaseType = purchaseType
            val proxy = launcher as PayLauncher
            proxy.launchPay(bundle, skuDetail, PurchaseResultRecorder(delegate, bundle))
        }

        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            delegate?.onError(e)
        }

        private fun showMissingProductToast() {
            ToastUtil.showToastShort("支付商品不存在")
        }

        class PurchaseResultRecorder(
            private val delegate: Observer<String>?,
            private val bundle: PurchaseParams
        ) : Observer<String> {
            override fun onNext(result: String) {
                // Every result other than "5" is stored as a reward unlock
                if (result != "5") {
                    recordRewardPurchase(OwnPurchaseBean(bundle.sku!!, bundle.skus))
                }
                delegate?.onNext(result)
            }

            override fun onCompleted() {
                delegate?.onCompleted()
            }

            override fun onError(e: Throwable?) {
                delegate?.onError(e)
            }
        }
    }

    /**
     * Every matching store entry overwrites the local bean, so if the result has duplicate SKUs
     * the last one wins. The delegate receives localList itself: local SKUs missing from the
     * result keep their old values, and extra store entries are dropped.
     */
    class SkuDetailsMergeObserver(
        private val localList: List<SkuDetailBean>,
        private val delegate: Observer<List<SkuDetailBean>>?
    ) : Observer<List<SkuDetailBean>> {
        override fun onNext(result: List<SkuDetailBean>) {
            for (sd in localList) {
                for (detail in result) {
                    if (TextUtils.equals(sd.sku, detail.sku)) {
                        sd.price = detail.price
                        sd.originalPrice = detail.originalPrice
                        sd.name = detail.name
                        sd.desc = detail.desc
                    }
                }
            }
            delegate?.onNext(localList)
        }

        override fun onCompleted() {
            delegate?.onCompleted()
        }

        override fun onError(e: Throwable) {
            delegate?.onError(e)
        }
    }
}
