/*
 * Holds the fields of one purchase request, built only through the companion factories because the
 * constructor is private. ofSku and ofUpgrade fill sku and a one-item skus list, and ofUpgrade
 * also stores the subscription being replaced. createFull and createLegacy copy their arguments;
 * createLegacy sets currency and leaves skus null. Every field stays mutable, so callers may
 * adjust a built instance, for example through setOldPurchaseInfo.
 */
package com.quanevan.managers.paymethod

import kotlin.jvm.JvmStatic

/**
 * 购买参数
 */
class PurchaseParams private constructor() {
    var orderId: String? = null

    var userId: String? = null

    var roleId: String? = null

    var sku: String? = null

    var extraInfo: String? = null

    /**
     * Starts at 0 and is set only by createFull and createLegacy, so ofSku and ofUpgrade leave it
     * at 0.
     */
    var quantity = 0

    var currency: String? = null

    var timestamp: Long = 0

    var retryCount = 0

    // sku 列表
    var skus: List<String>? = null

    // 用于指示是否自动续订
    var isAutoRenewing: Boolean = false

    // 用于指示账户标识符
    var accountIdentifier: String? = null

    // 用于指示是否为订阅模式
    var isSubscription = false

    var subscriptionSkus: List<String>? = null

    // 兼容升级订阅的参数
    var oldPurchaseToken: String? = null

    var oldSku: String? = null

    /**
     * Sets both old fields together, so an existing instance can become an upgrade request the way
     * ofUpgrade builds one.
     */
    fun setOldPurchaseInfo(oldSku: String?, oldPurchaseToken: String?) {
        this.oldSku = oldSku
        this.oldPurchaseToken = oldPurchaseToken
    }

    companion object {
        /**
         * 创建基础的购买参数
         */
        @JvmStatic
        fun ofSku(sku: String): PurchaseParams {
            val p = PurchaseParams()
            p.sku = sku
            // skus mirrors sku as a one-item list, e.g. ofSku("a") gives sku "a" and skus ["a"].
            p.skus = arrayListOf(sku)
            return p
        }

        /**
         * 升级订阅商品购买的时候需要使用该方法，
         *
         * @param sku              升级后的 sku
         * @param oldSku           上一个旧的订阅sku
         * @param oldPurchaseToken 旧的订单token
         */
        @JvmStatic
        fun ofUpgrade(
            sku: String,
            oldSku: String,
            oldPurchaseToken: String
        ): PurchaseParams {
            val p = PurchaseParams()
            p.sku = sku
            p.oldSku = oldSku
            p.oldPurchaseToken = oldPurchaseToken
            p.skus = arrayListOf(sku)
            return p
        }

        @JvmStatic
        fun createFull(
            orderId: String?,
            userId: String?,
            roleId: String?,
            extraInfo: String?,
            sku: String?,
            quantity: Int,
            skus: List<String>?
        ): PurchaseParams {
            val p = PurchaseParams()
            p.orderId = orderId
            p.userId = userId
            p.roleId = roleId
            p.extraInfo = extraInfo
            p.sku = sku
            p.quantity = quantity
            // skus is taken as given and is not checked against sku.
            p.skus = skus
            return p
        }

        @JvmStatic
        fun createLegacy(
            orderId: String?,
            roleId: String?,
            extraInfo: String?,
            currency: String?,
            sku: String?,
            quantity: Int
        ): PurchaseParams {
            val p = PurchaseParams()
            p.orderId = orderId
            p.roleId = roleId
            p.extraInfo = extraInfo
            p.currency = currency
            p.sku = sku
            p.quantity = quantity
            return p
        }
    }
}
