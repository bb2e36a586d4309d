/*
 * Pairs a product id with a type code. The private constructor forces creation through the two
 * factories, which fix the type at 1 for non-consumables or 2 for subscriptions.
 */
package com.quanevan.bean;

import androidx.annotation.NonNull;

/**
 * 支付item的实体类
 */
public class PurchaseBean {

    /**
     * purchase的道具id
     */
    final private String productId;

    /**
     * Can only be 1 or 2, because each factory passes a fixed value.
     */
    final private int productType;

    /**
     * @param productId   purchase的道具id
     * @param productType 1为非消耗品，2为订阅
     */
    private PurchaseBean(@NonNull String productId, int productType) {
        this.productId = productId;
        this.productType = productType;
    }

    /**
     * 非消耗品
     */
    public static PurchaseBean createNonconsumable(String item) {
        return new PurchaseBean(item, 1);
    }

    /**
     * 订阅
     */
    public static PurchaseBean createSubs(String item) {
        return new PurchaseBean(item, 2);
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }
}
