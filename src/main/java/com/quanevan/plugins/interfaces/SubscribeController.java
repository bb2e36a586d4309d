/*
 * Lifecycle contract for a subscription dialog: init, bind a route, show and destroy. It also
 * offers state checks for eligibility, subscription, loading and visibility.
 */
package com.quanevan.plugins.interfaces;

import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean;

public interface SubscribeController {
    /** 初始化*/
    void init();
    /** 绑定跳转路由*/
    void bindRoute(SubscribeSourceRouteBean routeBean);
    /** 销毁*/
    void destroy();
    /** 是否可以展示订阅弹窗*/
    boolean canShowDialog();
    /** 是否已订阅 */
    boolean hasSubscribed();
    /** 是否在请求订阅*/
    boolean isLoading();
    /** 是否可见*/
    boolean isVisible();
    /** 显示订阅弹窗*/
    void show();
}
