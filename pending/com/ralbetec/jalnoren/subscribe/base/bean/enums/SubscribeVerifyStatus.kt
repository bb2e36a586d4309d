/*
 * Lists three verification outcomes, each carrying a Chinese description label.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * 交易菜单
 */
enum class SubscribeVerifyStatus(val des: String) {
    SUCCESS("成功"),
    FAIL("失败"),
    CANCEL("取消")
}
