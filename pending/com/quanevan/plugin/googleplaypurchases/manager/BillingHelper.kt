package com.quanevan.plugin.googleplaypurchases.manager

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.quanevan.bean.BillingConst
import com.tech.bbs.base.proxy.LogUtil

/**
 * Offer choice for subscriptions, the record of purchases made in the purchase flow and the
 * 7-day window of the pre-register reward (remove_ads_7days).
 */
object BillingHelper {
    /**
     * The pre-register reward removes ads for 7 days from its purchase time.
     */
    private const val REWARD_DAYS_MILLIS = 7L * 24 * 60 * 60 * 1000

    /**
     * The offer of a subscription to buy: the first offer whose offer id, base plan id or tag is
     * one of [subscriptionSkus]; else the basic offer; else the first offer. One-time products
     * have no offers, so null.
     */
    fun findOfferDetails(
        productDetails: ProductDetails,
        subscriptionSkus: List<String>?
    ): ProductDetails.SubscriptionOfferDetails? {
        val offers = productDetails.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) {
            return null
        }
        if (!subscriptionSkus.isNullOrEmpty()) {
            offers.firstOrNull { offer ->
                subscriptionSkus.contains(offer.offerId) || subscriptionSkus.contains(offer.basePlanId)
                        || offer.offerTags.any { subscriptionSkus.contains(it) }
            }?.let { return it }
        }
        return offers.firstOrNull { it.offerTags.contains(BillingConst.SUBS_BASIC_OFFER_TAG) } ?: offers[0]
    }

    /**
     * Purchases that come from the purchase flow are logged with their quantity.
     */
    fun recordPurchase(purchase: Purchase) {
        LogUtil.i(
            BillingConst.TAG,
            "purchase ${purchase.products} quantity=${purchase.quantity} state=${purchase.purchaseState}"
        )
    }

    /**
     * True once the reward's 7 days from [purchaseTime] are over: the reward is then consumed.
     */
    fun isWithinWindow(purchaseTime: Long): Boolean {
        return System.currentTimeMillis() - purchaseTime >= REWARD_DAYS_MILLIS
    }
}
