package com.tech.bbs.eshop.bean

import androidx.annotation.Keep

/**
 * The analytics context of one purchase: the page it starts from, its pay and click-feedback
 * events and its Aiolos key.
 */
@Keep
class EshopAnalyse(
    private val homePage: Boolean,
    private val payEvent: SharjahEvent?,
    private val clickFeedbackEvent: SharjahEvent?,
    val aioKey: String?
) {
    /**
     * The view the purchase starts from; the page until a caller names the view.
     */
    var fromView: String = getFromPage()

    fun isHomePage(): Boolean = homePage

    fun getFromPage(): String = if (homePage) "商城首页" else "商城详情页"

    fun getPayEvent(): SharjahEvent = payEvent ?: SharjahEvent()

    fun getPayEventWithFailMsg(msg: String?): SharjahEvent = getPayEvent().copy(failMsg = msg)

    fun getActionEvent(action: String?): SharjahEvent = (clickFeedbackEvent ?: SharjahEvent()).copy(action = action)
}
