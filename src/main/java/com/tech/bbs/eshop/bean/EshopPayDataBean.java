/*
 * Holds one goods item's pricing, ownership and purchase settings for the pay flow, filled through
 * setters and read back through getters. Three checks combine the fields with outside state.
 * isOverTime and isLimitFree compare System.currentTimeMillis() with stored epoch-millisecond
 * dates, and isRightUser matches the free config's user tag against the current account's VIP
 * flag. Only freeConfig, the GoodsFreeConfigBean, feeds those checks; localFreeConfig, the game's
 * free-try rule, is carried here but read by no method in this class.
 */
package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

import com.tech.bbs.eshop.bean.home.GoodsFreeConfigBean;
import com.tech.bbs.eshop.data.factory.AccountDataFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * What a goods item costs the current user and how it is bought. payState 3 means every module is
 * owned, 4 that it is to be paid; buyType 1 is a store purchase, 2 a coin purchase.
 */
@Keep
public class EshopPayDataBean {
    private int goodsType = 0;
    private String goodId;
    private int payState = 0;
    private String price;
    private String originPrice;
    private String sku;
    private String description;
    private String goodsName;
    /**
     * Starts as an empty list, so getModuleIdList and getModuleIDList return non-null until
     * setModuleIdList(null) is called.
     */
    private List<String> moduleIdList = new ArrayList<>();
    private String moduleId;
    private int moduleCount = 0;
    private int userType = 0;
    /**
     * Server-side free config; null means no limit-free offer (isLimitFree is false) and no user
     * restriction (isRightUser is true).
     */
    private GoodsFreeConfigBean freeConfig;
    private GameFreeConfigBean localFreeConfig;
    private String rxGoodsId;
    private int originGoodsType = 0;
    /**
     * Starts as the store purchase, so a bean whose buyType is never set reads as a store purchase
     * rather than a coin purchase.
     */
    private int buyType = 1;
    private int coin = 0;
    /**
     * Epoch milliseconds; the default 0 means no end date, which keeps isOverTime false.
     */
    private long endDate = 0;
    private List<ProductDetailBean> purchasedDataList;
    private int discountType = -1;
    private String discountGoodsId;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<String> getModuleIdList() {
        return moduleIdList;
    }

    public void setModuleIdList(List<String> moduleIdList) {
        // Replaces the list reference, so both getters then return whatever list was passed,
        // including null.
        this.moduleIdList = moduleIdList;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public GoodsFreeConfigBean getFreeConfig() {
        return freeConfig;
    }

    public void setFreeConfig(GoodsFreeConfigBean freeConfig) {
        this.freeConfig = freeConfig;
    }

    public GameFreeConfigBean getLocalFreeConfig() {
        return localFreeConfig;
    }

    public void setLocalFreeConfig(GameFreeConfigBean localFreeConfig) {
        this.localFreeConfig = localFreeConfig;
    }

    public String getRxGoodsId() {
        return rxGoodsId;
    }

    public void setRxGoodsId(String rxGoodsId) {
        this.rxGoodsId = rxGoodsId;
    }

    public int getOriginGoodsType() {
        return originGoodsType;
    }

    public void setOriginGoodsType(int originGoodsType) {
        this.originGoodsType = originGoodsType;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public List<ProductDetailBean> getPurchasedDataList() {
        return purchasedDataList;
    }

    public void setPurchasedDataList(List<ProductDetailBean> purchasedDataList) {
        this.purchasedDataList = purchasedDataList;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getDiscountGoodsId() {
        return discountGoodsId;
    }

    public void setDiscountGoodsId(String discountGoodsId) {
        this.discountGoodsId = discountGoodsId;
    }

    /**
     * The bundle's modules still to buy; the same list as getModuleIdList().
     */
    public List<String> getModuleIDList() {
        return moduleIdList;
    }

    /**
     * A goods item with an end date is no longer sold after it.
     */
    public boolean isOverTime() {
        // The endDate > 0 guard keeps unset dates from expiring every item; e.g. endDate 1,000
        // with the clock at 2,000 gives true, while endDate 0 gives false at any time.
        return endDate > 0 && System.currentTimeMillis() > endDate;
    }

    /**
     * The item's free config is a limit-free one and today lies within its dates.
     */
    public boolean isLimitFree() {
        // Returns before the dates are read, so a config that is not limit-free never counts, even
        // when its window covers today.
        if (freeConfig == null || !freeConfig.isLimitFree()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Both bounds are inclusive: a clock reading exactly equal to the start or the end date
        // still counts as inside the window.
        return now >= freeConfig.getStartDate() && now <= freeConfig.getEndDate();
    }

    /**
     * Whether the limit-free offer is for users like the current one: all users, non-members or
     * members.
     */
    public boolean isRightUser() {
        // No config means the offer is not limited to any group, so every user matches.
        if (freeConfig == null) {
            return true;
        }
        switch (freeConfig.getUserTag()) {
            case GoodsFreeConfigBean.USER_TAG.TAG_ALL:
                return true;
            case GoodsFreeConfigBean.USER_TAG.TAG_NOT_MEMBER:
                // VIP status is read from the account at call time and is not stored in this bean.
                return !AccountDataFactory.get().create().isVip();
            case GoodsFreeConfigBean.USER_TAG.TAG_MEMBER:
                return AccountDataFactory.get().create().isVip();
            // An unrecognised tag matches no user.
            default:
                return false;
        }
    }
}
