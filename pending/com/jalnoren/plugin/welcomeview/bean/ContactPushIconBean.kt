/*
 * Holds an icon configuration with a review switch. showIcon needs both icon and url to be
 * non-null, and showVerify treats an unset needVerify as false.
 */
package com.jalnoren.plugin.welcomeview.bean

import androidx.annotation.Keep

/**
 * 描述：通用带审核开关的图标配置
 */
@Keep
class ContactPushIconBean {
    // 图标地址
    var icon: String? = null

    // 跳转的Url
    var url: String? = null

    // 文案信息
    var title: String? = null

    // 是否需要进行审核
    var needVerify: Boolean? = null

    /**
     * 图标地址与跳转Url都存在时展示icon
     */
    fun showIcon(): Boolean {
        // Only null is checked, so an empty string still counts as present.
        return icon != null && url != null
    }

    /**
     * 是否需要进行审核，未配置时为false
     */
    fun showVerify(): Boolean {
        return needVerify ?: false
    }
}
