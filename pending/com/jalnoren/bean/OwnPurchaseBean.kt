/*
 * Records one owned product by sku and module ids; purchase details are set afterwards.
 */
package com.jalnoren.bean

data class OwnPurchaseBean(
    val sku: String,
    val moduleIDList: List<String>?
) {
    var purchaseTime: Long? = null
    var purchaseToken: String? = null
    var unlockTime: Long = 0
    var purchaseType: String = "none"
}
