/*
 * Yes or no VIP status flag, each value holding a Chinese label.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * 交易菜单
 */
enum class SubscribeVipStatus(val des: String) {

    YES("是"),

    NO("否"),
}
