/*
 * Contract for subscription routing. It binds a source route and opens the subscription screen
 * from an activity, with an optional source, SKU filter list and home flag. It also clears
 * subscription state.
 */
package com.quanevan.plugins.interfaces;

import android.app.Activity;

import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public interface SubscribeRoutePlugin {

    /**
     * 绑定订阅路由
     */
    void bindRoute(@NotNull SubscribeSourceRouteBean routeBean);

    /**
     * 打开订阅
     */
    void openSubscribe(@NotNull Activity activity, @NotNull SubscribeSourceRouteBean routeBean, @Nullable String routeSource, @Nullable ArrayList<String> filterSkus, @Nullable Boolean isFromHome);

    /**
     * 清除订阅状态
     */
    void clearState();
}
