package com.tech.bbs.subscribe.base.bean;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable holder for one subscription event. Every field starts null and every setter accepts
 * null, so callers must null-check each getter.
 */
public final class SubscribeEventBean {

    @Nullable
    private String goodsName;
    @Nullable
    private String goodsID;
    @Nullable
    private String clickAction;
    @Nullable
    private String errMsg;

    @Nullable
    public final String getClickAction() {
        return clickAction;
    }

    @Nullable
    public final String getErrMsg() {
        return errMsg;
    }

    @Nullable
    public final String getGoodsID() {
        return goodsID;
    }

    @Nullable
    public final String getGoodsName() {
        return goodsName;
    }

    public final void setClickAction(@Nullable String str) {
        this.clickAction = str;
    }

    public final void setErrMsg(@Nullable String str) {
        this.errMsg = str;
    }

    public final void setGoodsID(@Nullable String str) {
        this.goodsID = str;
    }

    public final void setGoodsName(@Nullable String str) {
        this.goodsName = str;
    }

}
