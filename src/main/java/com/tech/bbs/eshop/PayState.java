/*
 * Holds the int codes for an item's pay or display state, from DEFAULT (-1) up to DISCOUNT_SPE
 * (10), as static constants on a holder class that cannot be instantiated from outside.
 */
package com.tech.bbs.eshop;

import org.jetbrains.annotations.NotNull;

/**
 * 支付状态常量
 */
public final class PayState {

    /**
     * This is the only instance, made through the private constructor. The codes are static, so
     * callers never need it to read them.
     */
    @NotNull
    public static final PayState INSTANCE = new PayState();

    private PayState() {}

    public static final int DEFAULT = -1;
    public static final int DATA_EMPTY = 0;

    //免费模式
    public static final int LIMIT_FREE = 1;

    //VIP状态(会员)
    public static final int VIP_USER = 2;

    //已购状态
    public static final int PURCHASED = 3;

    //购买状态，但是未购买此特效
    public static final int NOT_PURCHASED = 4;

    //旧版本
    public static final int VERSION_OLD = 5;

    //开通自动续订会员免费试用
    public static final int FREE_TRY = 6;

    // new
    public static final int NEW = 7;

    // hot
    public static final int HOT = 8;

    public static final int DISCOUNT = 9;

    // 商品详情页中打折的UI
    public static final int DISCOUNT_SPE = 10;

}
