/*
 * Carries where a subscription came from: the page and location are required at construction, and
 * every other detail is an optional, mutable property that callers fill in afterwards.
 */
package com.tech.bbs.subscribe.base.bean

import com.tech.bbs.subscribe.base.bean.enums.SubscribeContainType
import com.tech.bbs.subscribe.base.bean.enums.SubscribeVipType

/**
 * 描述: 订阅来源路径
 */
data class SubscribeSourceRouteBean(
    var page: String,                  // 页面名字
    var location: String               // 位置
) {
    /**
     * These properties are declared in the class body, so the generated equals, hashCode, copy and
     * toString use only page and location.
     */
    var vipType: SubscribeVipType? = null   // VIP类型
    var tags: List<String>? = null          // 标签
    var contain: String? = null             // 内容
    var containType: SubscribeContainType? = null   // 内容类型
    var goods: List<String>? = null         // 商品列表
    var activityID: String? = null          // 活动ID
    var extra: Map<String, String>? = null  // 额外携带信息
}
