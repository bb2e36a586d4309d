/*
 * Records one purchase: sku and affected module ids come from the constructor, while type, market,
 * token, times and name are set afterwards.
 */
package com.quanevan.bean

/**
 * 用户购买记录
 */
data class OwnPurchaseBean(
    /**
     * 内购Id
     */
    val sku: String,
    /**
     * 内购影响的模块ID列表
     */
    var moduleIDList: List<String>?
) {

    /**
     * 购买类型
     */
    var purchaseType: String = "none"

    /**
     * 商品所在市场
     */
    var productType = 1

    var purchaseToken: String? = null

    /**
     * 解锁时间
     */
    var unlockTime = 0L

    var purchaseTime: Long? = null

    var name: String? = null

    /**
     * Equality and hashCode use only sku and moduleIDList, so records differing only in token,
     * times or type count as equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnPurchaseBean) return false

        if (sku != other.sku) return false
        if (moduleIDList != other.moduleIDList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + (moduleIDList?.hashCode() ?: 0)
        return result
    }

}
