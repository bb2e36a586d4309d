/*
 * Holds a level's price type, price and discount, and classifies the level as charged, trial or
 * free from those values alone.
 */
package com.tech.bbs.baseservice.bean;

import androidx.annotation.Keep;

@Keep
public final class BasicPriceInfoBean {
    /**
     * Starts at -1, which matches none of the tested types, so an unset bean is neither charged
     * nor a trial, and isFree returns true.
     */
    private int priceType = -1;
    private float price; // 价格
    private float discount;  //商品折扣

    /**
     * 判断当前关卡是否是收费关，不考虑登录、vip有效与否等条件
     *
     * @return 是否是收费关
     */
    public boolean isCharged() {
        // The type alone is not enough: a type 0, 2 or 3 level with price 0 is not charged.
        return ((priceType == 0 ||
                priceType == 2 ||
                priceType == 3) &&
                price > 0);
    }

    /**
     * True only when the level is neither charged nor type 1; for example, type 2 with price 0
     * counts as free.
     */
    public boolean isFree(){
        if(isCharged()){
            return false;
        }
        return !isFreeTry();
    }
    /**
     * 判断当前关卡是否是普通用户收费(即试玩关)，不考虑登录、vip有效与否等条件
     *
     * @return 是否是普通用户收费
     */
    public boolean isFreeTry() {
        return priceType == 1;
    }


    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getDiscount() {
        return discount;
    }

    public float getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }
}
