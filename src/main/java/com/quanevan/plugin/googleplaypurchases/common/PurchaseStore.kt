/*
 * Holds the purchases and history records from the billing client, kept in separate in-app and
 * subscription lists, and converts them into the app's bean types. The companion builders turn a
 * Purchase, a PurchaseHistoryRecord or a bare product id into a PurchasedBean. They look up the
 * display name in BillingClientManager's product details and map the type to 1 for in-app or 2 for
 * subscriptions. The instance getters walk the lists, in-app entries first, and build a new result
 * list on each call.
 */
package com.quanevan.plugin.googleplaypurchases.common

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.quanevan.bean.OwnPurchaseBean
import com.tech.bbs.overseas.account.base.bean.PurchasedBean
import java.util.concurrent.CopyOnWriteArrayList

class PurchaseStore {

    companion object {
        fun fromPurchase(purchase: Purchase, type: String): PurchasedBean {
            // Only the first product id is used; any further ids on a multi-product purchase are
            // not carried into the bean.
            val sku = purchase.products[0]
            val productDetail = BillingClientManager.getProductDetails(sku)
            // Falls back to an empty name when no product details are found for this id.
            val name = productDetail?.name ?: ""
            // 2 = subscription, 1 = in-app product
            val productType = if (type == "subs") {
                2
            } else {
                1
            }
            val token = purchase.purchaseToken
            val jsonStr = purchase.originalJson
            val orderId = purchase.orderId

            val bizBean = PurchasedBean(
                name, sku, productType, token,
                orderId, jsonStr
            )
            // Set after construction because the constructor used here takes no auto-renew
            // argument.
            bizBean.isAutoRenewing = purchase.isAutoRenewing

            return bizBean
        }

        fun fromHistoryRecord(purchase: PurchaseHistoryRecord, type: String): PurchasedBean {
            val sku = purchase.products[0]
            val productDetail = BillingClientManager.getProductDetails(sku)
            val name = productDetail?.name ?: ""
            val productType = if (type == "subs") {
                2
            } else {
                1
            }
            val token = purchase.purchaseToken
            val jsonStr = purchase.originalJson

            // History records give no order id, so null goes in that slot, unlike fromPurchase.
            return PurchasedBean(
                name, sku, productType, token,
                null, jsonStr
            )
        }

        fun fromSku(sku: String, type: String): PurchasedBean {
            val productDetail = BillingClientManager.getProductDetails(sku)
            val name = productDetail?.name ?: ""
            val productType = if (type == "subs") {
                2
            } else {
                1
            }

            // Builds a placeholder for a product known only by id: token, order id and JSON are
            // all empty strings.
            return PurchasedBean(name, sku, productType, "", "", "")
        }
    }

    /**
     * Filled from outside this class; each getter reads these lists as they stand when it is
     * called.
     */
    val inAppPurchases = ArrayList<Purchase>()
    val subsPurchases = ArrayList<Purchase>()
    val inAppHistoryRecords = ArrayList<PurchaseHistoryRecord>()
    val subsHistoryRecords = ArrayList<PurchaseHistoryRecord>()
    fun getPurchasedBeans(): CopyOnWriteArrayList<PurchasedBean> {
        // Returned as a CopyOnWriteArrayList, so a caller can iterate it while another thread adds
        // to it.
        val purchasedResult = CopyOnWriteArrayList<PurchasedBean>()
        for (purchase in inAppPurchases) {
            val purchasedBean = fromPurchase(purchase, "inapp")
            purchasedResult.add(purchasedBean)
        }
        for (purchase in subsPurchases) {
            val purchasedBean = fromPurchase(purchase, "subs")
            purchasedResult.add(purchasedBean)
        }
        return purchasedResult
    }

    fun getPurchasedHistoryBeans(): CopyOnWriteArrayList<PurchasedBean> {
        // Mirrors getPurchasedBeans but over the history lists, so order ids are null in the
        // result.
        val purchasedResult = CopyOnWriteArrayList<PurchasedBean>()
        for (purchase in inAppHistoryRecords) {
            val purchasedBean = fromHistoryRecord(purchase, "inapp")
            purchasedResult.add(purchasedBean)
        }

        for (purchase in subsHistoryRecords) {
            val purchasedBean = fromHistoryRecord(purchase, "subs")
            purchasedResult.add(purchasedBean)
        }
        return purchasedResult
    }

    fun getOwnPurchases(): MutableList<OwnPurchaseBean> {
        // Needs no product-details lookup. The type is set directly as 1 for in-app and 2 for
        // subs, and each bean's sku list holds just the first product id.
        val purchasedBeans = ArrayList<OwnPurchaseBean>()
        for (item in inAppPurchases) {
            val skuStr = item.products[0]
            val skuList = arrayListOf(skuStr)
            val ownPurchaseBean = OwnPurchaseBean(skuStr, skuList)

            ownPurchaseBean.purchaseTime = item.purchaseTime
            ownPurchaseBean.purchaseToken = item.purchaseToken
            ownPurchaseBean.productType = 1
            purchasedBeans.add(ownPurchaseBean)
        }

        for (item in subsPurchases) {
            val skuStr = item.products[0]
            val skuList = arrayListOf(skuStr)
            val ownPurchaseBean = OwnPurchaseBean(skuStr, skuList)

            ownPurchaseBean.purchaseTime = item.purchaseTime
            ownPurchaseBean.purchaseToken = item.purchaseToken
            ownPurchaseBean.productType = 2
            purchasedBeans.add(ownPurchaseBean)
        }
        return purchasedBeans
    }
}
