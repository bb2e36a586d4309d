/*
 * Enumerates purchase outcomes, each paired with a Chinese display label in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * 交易菜单
 */
enum class SubscribePayStatus(val des: String) {

    SUCCESS("成功"),

    FAIL("失败"),

    VERIFY_FAIL("验证失败"),     //购买成功，验证失败

    CANCEL("取消"),

    NO_CONNECTED("未连接"),

    HAVE_SUBSCRIBED("失败")
}
