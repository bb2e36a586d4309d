/*
 * A single-field holder: inAppGoodsInfoList of ProductDetailBean items stays null until it is set,
 * so callers must check for null before iterating.
 */
package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The shop server's list of in-app goods.
 */
@Keep
public class InAppProductBean {
    private List<ProductDetailBean> inAppGoodsInfoList;

    public List<ProductDetailBean> getInAppGoodsInfoList() {
        return inAppGoodsInfoList;
    }

    public void setInAppGoodsInfoList(List<ProductDetailBean> inAppGoodsInfoList) {
        this.inAppGoodsInfoList = inAppGoodsInfoList;
    }
}
