/*
 * Separates VIP from in-app purchase kinds, each with a label in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * 交易菜单
 */
enum class SubscribeVipType(val des: String) {
    VIP("vip"),

    APP_PURCHASE("内购")
}
