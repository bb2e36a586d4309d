/*
 * Mutable holder for the details of one subscription event: goods name and ID, the click action
 * and an error message. All four fields start null and stay null until set. Each getter returns
 * whatever its setter last stored, with no checks. The class and its accessors are final, so they
 * cannot be overridden.
 */
package com.tech.bbs.subscribe.base.bean;

import org.jetbrains.annotations.Nullable;

public final class SubscribeEventBean {

    /**
     * Null until setGoodsName is called; callers reading any field must handle null.
     */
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

    public final void setClickAction(@Nullable String clickAction) {
        this.clickAction = clickAction;
    }

    public final void setErrMsg(@Nullable String errMsg) {
        this.errMsg = errMsg;
    }

    public final void setGoodsID(@Nullable String goodsID) {
        this.goodsID = goodsID;
    }

    public final void setGoodsName(@Nullable String goodsName) {
        this.goodsName = goodsName;
    }

}
