/*
 * Debug page whose init adds five entries in this order: open store, goods detail, purchase
 * success, purchase fail and feedback.
 */
package com.quanevan.plugin.shop.utils;

import com.tech.bbs.ds.base.page.WidgetPage;

public final class ShopDebugPage extends WidgetPage {
    ShopDebugPage() {
        super("矩阵商城", "调试矩阵商城功能");
    }

    @Override
    public void init() {
        addWidget(new OpenStoreWidget());
        addWidget(new OpenGoodsDetailWidget());
        addWidget(new PurchaseSuccessWidget());
        addWidget(new PurchaseFailWidget());
        addWidget(new FeedbackWidget());
    }
}
