/*
 * Holds one product's details as parsed from JSON, with Gson's @SerializedName mapping the server
 * keys original_Price, inAppProductID and goodsFreeConfig onto fields with other names. Prices
 * arrive as strings. getFloatPrice and getFloatOriginPrice turn them into numbers, using 0 when
 * parsing fails. getFormatPrice and getFormatOriginPrice build display text on top of those
 * numbers. Free-play and trial settings sit in the nested GoodsFreeConfigBean, and everything else
 * is plain field access.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsDetailData {

    /**
     * Most string fields start as "", so their getters give an empty string rather than null when
     * the JSON omits the key. goodsImg, customTagImg and unionGoodsID have no default and stay
     * null in that case.
     */
    private String discountBtnAction = "";
    private String previewAction = "";

    private String goodsName = "";
    private String goodsID = "";
    private String price = "";
    private String goodsIcon = "";
    @SerializedName("original_Price")
    private String originPrice = "";

    private String moduleID = "";
    private String endVerID = "";
    private String startVerID = "";
    @SerializedName("inAppProductID")
    private String sku = "";
    private List<String> moduleIDList = new ArrayList<>();

    private String img = "";

    private int goodsBgImgType;
    private int goodsType;

    private String goodsImg;

    private String customTagImg;
    private String unionGoodsID;

    @SerializedName("goodsFreeConfig")
    private GoodsFreeConfigBean goodsFreeConfigBean;

    /**
     * Drops the decimals only when the string is a plain integer: "12" parses as int 12, which
     * equals float 12.0, and gives "12". A decimal string such as "12.50" makes Integer.parseInt
     * throw, so the raw string is returned unchanged rather than reformatted. Locale.CHINESE keeps
     * the output format independent of the device's default locale.
     */
    public String getFormatOriginPrice() {
        float fPrice = getFloatOriginPrice();
        try {
            int iPrice = Integer.parseInt(originPrice);
            if (iPrice - fPrice == 0) {
                return String.format(Locale.CHINESE, "%.0f", fPrice);
            }else {
                return String.format(Locale.CHINESE, "%.2f", fPrice);
            }
        } catch (Exception e) {

        }

        // Reached for decimal, empty or unparsable strings, which come back exactly as stored. A
        // null originPrice comes back as null, because getFloatOriginPrice swallows the error but
        // Integer.parseInt(null) still throws.
        return originPrice;
    }

    /**
     * Applies the same rule as getFormatOriginPrice to price: "99" becomes "99", while "9.9" or ""
     * fall through and are returned as stored.
     */
    public String getFormatPrice() {
        float fPrice = getFloatPrice();
        try {
            int iPrice = Integer.parseInt(price);
            if (iPrice - fPrice == 0) {
                return String.format(Locale.CHINESE, "%.0f", fPrice);
            }else {
                return String.format(Locale.CHINESE, "%.2f", fPrice);
            }
        } catch (Exception e) {

        }

        return price;
    }

    public String getCustomTagImg() {
        return customTagImg;
    }

    public String getDiscountBtnAction() {
        return discountBtnAction;
    }

    public String getEndVerID() {
        return endVerID;
    }

    /**
     * Any unparsable, empty or null originPrice yields 0, so a real zero price and a bad value
     * give the same result.
     */
    public float getFloatOriginPrice() {
        try {
            return Float.parseFloat(originPrice);
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Uses the same fallback for price: "" or "abc" give 0, and "9.9" gives 9.9f.
     */
    public float getFloatPrice() {
        try {
            return Float.parseFloat(price);
        } catch (Exception e) {

        }
        return 0;
    }

    public int getGoodsBgImgType() {
        return goodsBgImgType;
    }

    public GoodsFreeConfigBean getGoodsFreeConfigBean() {
        return goodsFreeConfigBean;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getImg() {
        return img;
    }

    public String getModuleID() {
        return moduleID;
    }

    public List<String> getModuleIDList() {
        return moduleIDList;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPreviewAction() {
        return previewAction;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getStartVerID() {
        return startVerID;
    }

    public String getUnionGoodsID() {
        return unionGoodsID;
    }

    public void setCustomTagImg(String customTagImg) {
        this.customTagImg = customTagImg;
    }

    public void setDiscountBtnAction(String discountBtnAction) {
        this.discountBtnAction = discountBtnAction;
    }

    public void setEndVerID(String endVerID) {
        this.endVerID = endVerID;
    }

    public void setGoodsBgImgType(int goodsBgImgType) {
        this.goodsBgImgType = goodsBgImgType;
    }

    public void setGoodsFreeConfigBean(GoodsFreeConfigBean goodsFreeConfigBean) {
        this.goodsFreeConfigBean = goodsFreeConfigBean;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes made by the caller show
     * through getModuleIDList.
     */
    public void setModuleIDList(List<String> moduleIDList) {
        this.moduleIDList = moduleIDList;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPreviewAction(String previewAction) {
        this.previewAction = previewAction;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStartVerID(String startVerID) {
        this.startVerID = startVerID;
    }

    public void setUnionGoodsID(String unionGoodsID) {
        this.unionGoodsID = unionGoodsID;
    }

    //角标文字
    private String priceTag = "";

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }
}
