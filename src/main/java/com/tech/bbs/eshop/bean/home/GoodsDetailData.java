/*
 * Holds one goods record as read from JSON by Gson: IDs, name, images, a version range, module
 * IDs, a free-trial config and prices kept as strings. Most strings start empty rather than null;
 * goodsImg, customTagImg and unionGoodsID are the exceptions. The price helpers turn the stored
 * strings into floats, with 0 for anything unparseable, and into display strings that drop
 * decimals for whole numbers; GoodsData reads them when it shows and compares prices.
 */
package com.tech.bbs.eshop.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsDetailData {
    private String discountBtnAction = "";
    private String previewAction = "";
    private String goodsName = "";
    private String goodsID = "";
    private String price = "";
    private String goodsIcon = "";
    /**
     * Gson maps the JSON key original_Price to this field, so the annotation value, not the field
     * name, has to match the payload.
     */
    @SerializedName("original_Price")
    private String originPrice = "";
    private String moduleID = "";
    private String endVerID = "";
    private String startVerID = "";
    /**
     * The SKU arrives under the JSON key inAppProductID.
     */
    @SerializedName("inAppProductID")
    private String sku = "";
    //权益
    @SerializedName("goodsFreeConfig")
    private GoodsFreeConfigBean goodsFreeConfigBean;
    private int goodsType;
    private String goodsImg;

    /**
     * Stays 0 unless set; GoodsData reports 1 instead, but only when it has no detail at all.
     */
    private int goodsBgImgType;
    private String customTagImg;
    private String unionGoodsID;
    /**
     * Starts as an empty list, but setModuleIDList may replace it with any list, including null.
     */
    private List<String> moduleIDList = new ArrayList<>();
    private String img = "";
    /**
     * Set through GoodsData.priceTag with the raw tag text.
     */
    private String priceTag = "";

    public String getCustomTagImg() {
        return customTagImg;
    }

    public String getDiscountBtnAction() {
        return discountBtnAction;
    }

    public String getEndVerID() {
        return endVerID;
    }

    public float getFloatOriginPrice() {
        // Any parse failure, including null or non-numeric text, yields 0, so callers cannot tell
        // a stored "0" apart from bad input.
        try {
            float newOriginPrice = Float.parseFloat(originPrice);
            return newOriginPrice;
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public float getFloatPrice() {
        try {
            float newPrice = Float.parseFloat(price);
            return newPrice;
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public String getFormatOriginPrice() {
        // Whole-number strings come back without decimals and anything else comes back as stored:
        // "30" gives "30", while "29.90" makes Integer.parseInt throw and is returned unchanged.
        // The %.2f branch runs only if the int parse and the float parse disagree.
        float localOriginPrice = getFloatOriginPrice();
        try {
            float originPrcie = Integer.parseInt(originPrice);

            float dif = originPrcie - localOriginPrice;
            if (dif == 0) {

                return String.format(Locale.CHINESE, "%.0f",
                                     localOriginPrice);
            }
            return String.format(Locale.CHINESE, "%.2f",
                                 localOriginPrice);
        } catch (Exception e) {
            return originPrice;
        }
    }

    public String getFormatPrice() {
        // Same scheme as getFormatOriginPrice, applied to the sale price: "15" yields "15", and
        // "15.5" is returned as stored rather than as "15.50".
        float localPrice = getFloatPrice();
        try {
            float parsedPrice = Integer.parseInt(price);

            float dif = parsedPrice - localPrice;
            if (dif == 0) {

                return String.format(Locale.CHINESE, "%.0f",
                                     localPrice);
            }
            return String.format(Locale.CHINESE, "%.2f",
                                 localPrice);
        } catch (Exception e) {
            return price;
        }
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

    public String getPriceTag() {
        return priceTag;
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

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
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
}
