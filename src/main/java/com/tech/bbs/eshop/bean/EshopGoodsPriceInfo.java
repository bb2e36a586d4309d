package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * The price of a bundle for a given number of its goods (a "buy N themes" price step).
 */
@Keep
public class EshopGoodsPriceInfo {
    private int childGoodsAmount;
    private String inAppProductID;
    private String price;
    private String originalPrice;

    public int getChildGoodsAmount() {
        return childGoodsAmount;
    }

    public String getInAppProductID() {
        return inAppProductID;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
