/*
 * Plain holder of one product's display info that the shop pages fill and read through getters and
 * setters. Nothing here derives one field from another, so the text prices and priceAmountMicros
 * stay consistent only if callers set them together. Unset strings stay null, and
 * priceAmountMicros stays 0.
 */
package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * A store product's display info (name, description, prices) handed to the shop pages.
 */
@Keep
public class EshopComInfoBean {
    private String name;
    private String des;
    private String price;
    private String originPrice;
    private String priceTag;
    private long priceAmountMicros;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }
}
