package com.quanevan.plugin.announcement.helper

import com.quanevan.plugin.announcement.api.RouteInterceptor

object AnnouncementHelper {

    /**
     * 在这里分发 点击的深链接
     * @param deepLink 深链接
     * @param forceDisplay 是不是 强制显示中点击的
     * @param deepLinkBack 交给业务层处理好跳转，处理好后会通知这边消失抽屉
     */
    fun dispatchDeepLink(deepLink: String, forceDisplay: Boolean, deepLinkBack: (Boolean) -> Unit) {
        // An interceptor is only called if setBusinessImpl ran. Otherwise the callback
        // receives false.
        val impl = businessImpl
        if (impl != null) impl.intercept(deepLink, forceDisplay, deepLinkBack) else deepLinkBack.invoke(false)
    }


    //公告业务的实现
    private var businessImpl: RouteInterceptor? = null

    //设置公告业务的实现 (必须要调用这个函数，否则深链接不能跳转 【接入方必须】)
    fun setBusinessImpl(announcementBusinessImpl: RouteInterceptor) {
        // This replaces any interceptor set earlier. Only the last one set receives links.
        this.businessImpl = announcementBusinessImpl
    }
}
