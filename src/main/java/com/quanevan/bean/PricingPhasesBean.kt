/*
 * One pricing phase; priceAmountMicros is the amount times 10^6, so 1.99 is stored as 1990000.
 */
package com.quanevan.bean

import androidx.annotation.Keep

@Keep
data class PricingPhasesBean(
    /**
     * 价格，格式化后带货币符号的字符串，方便直接展示给用户
     */
    val price: String,
    /**
     * 套餐名称
     */
    val priceTag: String,
    /**
     * 以微单位表示的价格（价格*10^6）
     */
    val priceAmountMicros: Long,
    /**
     * 循环周期数
     */
    var billingCycleCount: Int,
    /**
     * 循环周期
     */
    var billingPeriod: String,
)
