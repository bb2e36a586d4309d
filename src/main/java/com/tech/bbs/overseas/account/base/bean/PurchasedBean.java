/*
 * Holds one store purchase record whose fields are fixed by the constructor and exposed only
 * through getters. The one exception is autoRenewing, which a setter can change later. @Keep keeps
 * the class and its members through shrinking.
 */
package com.tech.bbs.overseas.account.base.bean;

import androidx.annotation.Keep;

/**
 * Description : 商店回执（一条已购订单），productType 1 = 内购商品, 2 = 订阅
 */
@Keep
public class PurchasedBean {
    private String name;
    private String sku;
    private int productType;
    private String purchaseToken;
    private String orderId;
    private String originalJson;
    /**
     * The constructor does not set it, so it stays false until setAutoRenewing is called.
     */
    private boolean autoRenewing;

    public PurchasedBean(String name, String sku, int productType, String purchaseToken,
                         String orderId, String originalJson) {
        this.name = name;
        this.sku = sku;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.originalJson = originalJson;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public int getProductType() {
        return productType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }
}
