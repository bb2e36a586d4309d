/*
 * Callback contract between the shop views and their host: the adapters and item views call it for
 * navigation (back, retry, refresh, load more), purchase and order creation, and item clicks, and
 * ask it whether the restore and contact entries should show and whether the user is logged in.
 */
package com.tech.bbs.eshop.page.shop.adapter;

import android.view.View;

import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.home.GoodsData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopActionListener {
    void onRestore();

    /**
     * The payment bean, pay id and goods may be null, but the price and unit strings must be
     * non-null.
     */
    void onPayClick(@NotNull View view, int payType, @Nullable EshopPayDataBean eshopPay, @Nullable String payId, @Nullable GoodsData goodsData, @NotNull String price, @NotNull String unit);

    void onContactUs();

    void onBack();

    void onShowDetail();

    boolean isShowRestore();

    boolean isShowContactUs();

    void onRetry();

    void onLoadMore();

    boolean isLoggedIn();

    void onRefresh();

    void onGoodsBuy(@NotNull GoodsData goodsData);

    int createOrder(@NotNull String groupId, @Nullable String goodsId, boolean isMonthPay, @Nullable EshopPayDataBean eshopPayDataBean);

    /**
     * The clicked view may be null, so implementations must handle calls that come without a view.
     */
    void onGoodsItemClick(int position, @NotNull String groupId, @NotNull GoodsData goodsData, @Nullable View itemView);
}
