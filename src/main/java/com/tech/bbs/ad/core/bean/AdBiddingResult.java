/*
 * Carries the outcome of one bidding round: whether this side won, the winner's and runner-up's
 * provider types and prices, and a numeric loss reason. getLossReson turns that reason into a
 * Chinese label.
 */
package com.tech.bbs.ad.core.bean;

import com.tech.bbs.ad.core.AdProviderType;

public class AdBiddingResult {
    /**
     * Loss-reason codes. 9 and 10 are not defined, and 8 and 13 have no label of their own in
     * getLossReson.
     */
    public static final int LOSS_REASON_SUCCESS = 0;
    public static final int LOSS_REASON_LOW_PRICE = 1;
    public static final int LOSS_REASON_TIME_OUT = 2;
    public static final int LOSS_REASON_NO_AD = 3;
    public static final int LOSS_REASON_FLOORPRICE_LIMIT = 4;
    public static final int LOSS_REASON_REQUEST_PRICE_FAIL = 5;
    public static final int LOSS_REASON_REQUEST_PRICE_LOW_PRICE = 6;
    public static final int LOSS_REASON_REQUEST_PRICE_TIMEOUT = 7;
    public static final int LOSS_REASON_LOW_PRICE_ZERO = 8;
    public static final int LOSS_REASON_AD_DATA_ERROR = 11;
    public static final int LOSS_REASON_INTERNAL_ERROR = 12;
    public static final int LOSS_REASON_OTHER = 13;

    /**
     * Plain mutable fields set one by one; nothing ties price and secondPrice to win or to the
     * provider types.
     */
    private boolean win;
    private AdProviderType winAdProviderType;
    private AdProviderType secondAdProviderType;
    /**
     * Prices are floats with no unit stated in this class.
     */
    private float price;
    private float secondPrice;
    /**
     * Holds a LOSS_REASON code, though any int is accepted; the default 0 equals
     * LOSS_REASON_SUCCESS.
     */
    private int lossReason;

    /**
     * Maps a code to its label through the switch. 8, 13 and any unknown value such as 9 or -1 all
     * reach the default branch and share the same label. Static, so it needs no instance.
     */
    public static String getLossReson(int lossReason) {
        switch (lossReason) {
            case LOSS_REASON_SUCCESS:
                return "成功";
            case LOSS_REASON_LOW_PRICE:
                return "竞争力不足";
            case LOSS_REASON_TIME_OUT:
                return "返回超时";
            case LOSS_REASON_NO_AD:
                return "无广告回包";
            case LOSS_REASON_FLOORPRICE_LIMIT:
                return "未超过底价限制";
            case LOSS_REASON_REQUEST_PRICE_FAIL:
                return "询价失败";
            case LOSS_REASON_REQUEST_PRICE_LOW_PRICE:
                return "询价未超过底价限制";
            case LOSS_REASON_REQUEST_PRICE_TIMEOUT:
                return "询价超时";
            case LOSS_REASON_AD_DATA_ERROR:
                return "回包不合法";
            case LOSS_REASON_INTERNAL_ERROR:
                return "内部错误";
            default:
                return "其他";
        }
    }

    public int getLossReason() {
        return lossReason;
    }

    public float getPrice() {
        return price;
    }

    public AdProviderType getSecondAdProviderType() {
        return secondAdProviderType;
    }

    public float getSecondPrice() {
        return secondPrice;
    }

    public AdProviderType getWinAdProviderType() {
        return winAdProviderType;
    }

    public boolean isWin() {
        return win;
    }

    public void setLossReason(int lossReason) {
        this.lossReason = lossReason;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSecondAdProviderType(AdProviderType secondAdProviderType) {
        this.secondAdProviderType = secondAdProviderType;
    }

    public void setSecondPrice(float secondPrice) {
        this.secondPrice = secondPrice;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public void setWinAdProviderType(AdProviderType winAdProviderType) {
        this.winAdProviderType = winAdProviderType;
    }
}
