package com.quanevan.plugin.googleplaypurchases.manager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.quanevan.bean.BillingConst
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.bean.PricingPhasesBean
import com.quanevan.bean.PurchaseBean
import com.quanevan.bean.SkuDetailBean
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.net.observer.BaseObserver2
import com.quanevan.plugin.googleplaypurchases.common.BillingClientManager
import com.quanevan.plugin.googleplaypurchases.common.PurchaseStore
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.overseas.account.base.bean.PurchasedBean
import rx.Observer

/**
 * The plugin's side of Play Billing: keeps the verified purchases in a [PurchaseStore], turns
 * product details into [SkuDetailBean]s and runs purchases through [BillingClientManager].
 */
object BillingManager {
    private val store = PurchaseStore()

    /**
     * Fetches the details of the tracked products, so purchases of them carry their names, and
     * then reads the owned purchases.
     */
    fun setTrackedSkus(skus: List<String>) {
        val products = skus.map { productOf(it, BillingClient.ProductType.INAPP) }
        BillingClientManager.queryProductDetails(products, object : BaseObserver2<List<ProductDetails>>() {
            override fun onNext(t: List<ProductDetails>) {
                syncPurchases(object : BaseObserver2<String>() {})
            }

            override fun onError(e: Throwable) {
                LogUtil.e(BillingConst.TAG, "tracked skus: ${e.message}")
                syncPurchases(object : BaseObserver2<String>() {})
            }
        })
    }

    fun getActivityPurchases(): MutableList<PurchasedBean> {
        return store.getPurchasedBeans()
    }

    fun getOwnPurchases(): MutableList<OwnPurchaseBean> {
        return ArrayList(OwnPurchaseManager.getOwnPurchases())
    }

    /**
     * Reads the owned in-app products, then the subscriptions, into the store and updates the
     * entitlements; the observer hears BillingConst.Result.SUCCESS or the first error.
     */
    fun syncPurchases(observer: BaseObserver2<String>) {
        BillingClientManager.fetchPurchases(BillingClient.ProductType.INAPP, object : BaseObserver2<List<Purchase>>() {
            override fun onNext(t: List<Purchase>) {
                val inApp = ArrayList(t)
                BillingClientManager.fetchPurchases(BillingClient.ProductType.SUBS, object : BaseObserver2<List<Purchase>>() {
                    override fun onNext(t: List<Purchase>) {
                        store.inAppPurchases.clear()
                        store.inAppPurchases.addAll(inApp)
                        store.subsPurchases.clear()
                        store.subsPurchases.addAll(t)
                        OwnPurchaseManager.update(store)
                        observer.onNext(BillingConst.Result.SUCCESS)
                    }

                    override fun onError(e: Throwable) {
                        observer.onError(e)
                    }
                })
            }

            override fun onError(e: Throwable) {
                observer.onError(e)
            }
        })
    }

    /**
     * One query per product type, as Play takes one type a query; the results are joined.
     */
    fun querySkuDetails(skuList: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?) {
        val inApp = skuList.filter { it.productType != 2 }.map { productOf(it.productId, BillingClient.ProductType.INAPP) }
        val subs = skuList.filter { it.productType == 2 }.map { productOf(it.productId, BillingClient.ProductType.SUBS) }
        val groups = listOf(inApp, subs).filter { it.isNotEmpty() }
        if (groups.isEmpty()) {
            observer?.onNext(ArrayList())
            return
        }
        queryGroups(groups, 0, ArrayList(), observer)
    }

    private fun queryGroups(
        groups: List<List<QueryProductDetailsParams.Product>>,
        index: Int,
        result: MutableList<SkuDetailBean>,
        observer: Observer<List<SkuDetailBean>>?
    ) {
        BillingClientManager.queryProductDetails(groups[index], object : BaseObserver2<List<ProductDetails>>() {
            override fun onNext(t: List<ProductDetails>) {
                t.forEach { result.add(toSkuDetail(it)) }
                if (index + 1 < groups.size) {
                    queryGroups(groups, index + 1, result, observer)
                } else {
                    observer?.onNext(result)
                    observer?.onCompleted()
                }
            }

            override fun onError(e: Throwable) {
                observer?.onError(e)
            }
        })
    }

    fun getSkuDetail(sku: String): SkuDetailBean? {
        return BillingClientManager.getProductDetails(sku)?.let { toSkuDetail(it) }
    }

    /**
     * Launches the Play purchase flow. The observer hears BillingConst.Result.SUCCESS once a
     * verified purchase is back and the owned purchases are read again; any other outcome is an
     * error. With [filterLocal] only purchases of the product bought here count.
     */
    fun startPurchase(data: PurchaseParams, observer: Observer<String>?, filterLocal: Boolean) {
        // The type the store gave the product when its price was read (the shop sets isSubscription on its one-time
        // goods too); else the params' flag.
        val productType = data.sku?.let { BillingClientManager.getProductDetails(it)?.productType }
            ?: if (data.isSubscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        BillingClientManager.fetchProductDetails(data, productType, object : Observer<List<Purchase>> {
            // Completion of the product query is not the end of the purchase.
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                observer?.onError(e)
            }

            override fun onNext(purchases: List<Purchase>) {
                val bought = if (filterLocal) purchases.filter { it.products.contains(data.sku) } else purchases
                if (bought.isEmpty()) {
                    observer?.onError(Throwable(BillingConst.Result.FAIL, Throwable("no purchase")))
                    return
                }
                syncPurchases(object : BaseObserver2<String>() {
                    override fun onNext(t: String) {
                        observer?.onNext(BillingConst.Result.SUCCESS)
                    }

                    override fun onError(e: Throwable) {
                        // The purchase itself went through; only the re-read failed.
                        observer?.onNext(BillingConst.Result.SUCCESS)
                    }
                })
            }
        })
    }

    fun release() {
        BillingClientManager.releaseBillingClient()
    }

    private fun productOf(id: String, type: String): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()
    }

    private fun toSkuDetail(details: ProductDetails): SkuDetailBean {
        val bean = SkuDetailBean(
            id = details.productId,
            sku = details.productId,
            name = details.name,
            desc = details.description
        )
        val oneTime = details.oneTimePurchaseOfferDetails
        if (oneTime != null) {
            bean.price = oneTime.formattedPrice
            bean.priceAmountMicros = oneTime.priceAmountMicros
        }
        val offer = BillingHelper.findOfferDetails(details, null)
        if (offer != null) {
            val phases = offer.pricingPhases.pricingPhaseList.map {
                PricingPhasesBean(it.formattedPrice, offer.offerTags.firstOrNull() ?: "", it.priceAmountMicros,
                    it.billingCycleCount, it.billingPeriod)
            }
            bean.pricingPhases = phases
            bean.offerTags = offer.offerTags
            phases.lastOrNull()?.let {
                bean.price = it.price
                bean.priceAmountMicros = it.priceAmountMicros
            }
        }
        return bean
    }
}
