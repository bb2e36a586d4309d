/*
 * Wraps one goods entry of a home area: display fields set by callers, plus a GoodsDetailData read
 * from the JSON key fieldData that holds the ID, name, prices and SKU. Most goods getters forward
 * to that detail object and fall back to an empty string, "0" or 1 when it is null, and the price
 * and title setters change the detail only once setGoodsDetail has supplied one. The banner flag,
 * the group name and ID, and the product place feed the label from getAioInfo and the show, click,
 * pay and feedback events built through SharjahEvent.CREATE.
 */
package com.tech.bbs.eshop.bean.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.bean.SharjahEvent;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.eshop.view.widget.gridview.bean.GridSize;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsData implements GridSize {
    private int localStyleModule; //样式
    private String id;
    @SerializedName("fieldData")
    private GoodsDetailData goodsDetail;
    private String picUrl;
    private String title;
    private String markTag;
    private String dotTag;
    private String areaDataID;
    private String dataCode; // InAppGoodsInfo / UrlInfo
    private int sortIndex;
    private boolean isBanner;
    private String localPriceTag;
    private String localProductPlace;
    private String localGroupId;
    private String localGroupName;

    /**
     * 提取字符串中的数字
     */
    private String getNumber(String s) {
        // Because .+ is greedy, a match runs from the first digit to the last digit on the line,
        // with at least one character between them: "¥12.50元" yields "12.50", while "5元" or "12"
        // match nothing and give an empty result; a null input throws inside the try and comes
        // back as null.
        try {
            StringBuffer sb = new StringBuffer();

            Pattern p = Pattern.compile("\\d+.+\\d+");
            Matcher m = p.matcher(s);
            while (m.find()) {
                sb.append(m.group());
            }
            return sb.toString();
        } catch (Exception e) {
            return s;
        }
    }


    /**
     * Builds a label "大Banner_name/id" for a banner, otherwise "groupName/groupId_name/id"; the
     * group parts come from setGroupName and setGroupId, and string concatenation prints them as
     * "null" if those setters were never called.
     */
    public String getAioInfo() {
        if (isBanner) {
            return "大Banner" + "_" + getGoodsName() + "/" + getGoodsId();
        } else {
            return localGroupName + "/" + localGroupId + "_" + getGoodsName() + "/" + getGoodsId();
        }
    }

    public String getAreaDataID() {
        return areaDataID;
    }

    public SharjahEvent getClickEvent(String aioInfo) {
        return SharjahEvent.CREATE.click(getLocalProductPlace(), this.getGoodsId(),
                getGoodsName(), this.getStyle(), aioInfo);
    }

    public SharjahEvent getClickFeedbackAction(String aioInfo) {
        return SharjahEvent.CREATE.clickFeedback(this.getGoodsId(), this.getGoodsName(), aioInfo);
    }

    public String getDataCode() {
        return dataCode;
    }

    public String getDotTag() {
        return dotTag;
    }

    /**
     * Falls back to image type 1 only when there is no detail object.
     */
    public int getGoodImageType() {
        if (goodsDetail != null) {
            return goodsDetail.getGoodsBgImgType();
        }
        return 1;
    }

    public GoodsDetailData getGoodsDetail() {
        return goodsDetail;
    }

    public String getGoodsId() {
        return goodsDetail == null ? "" : goodsDetail.getGoodsID();
    }

    public String getGoodsImg() {
        return goodsDetail == null ? "" : goodsDetail.getGoodsImg();
    }

    public String getGoodsName() {
        return goodsDetail == null ? "" : goodsDetail.getGoodsName();
    }

    /**
     * Reports a fixed height of 1 through GridSize; getWidth below does the same.
     */
    @Override
    public int getHeight() {
        return 1;
    }

    public String getId() {
        return id;
    }

    public String getLocalProductPlace() {
        return localProductPlace;
    }

    public String getMarkTag() {
        return markTag;
    }

    public String getModuleId() {
        return goodsDetail == null ? "" : goodsDetail.getModuleID();
    }

    public String getOriginPrice() {
        if (goodsDetail != null) {
            return goodsDetail.getFormatOriginPrice();
        }
        return "";
    }

    public SharjahEvent getPayEvent(String aioInfo) {
        return SharjahEvent.CREATE.pay(getGoodsId(), getGoodsName(), getStyle(), aioInfo);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        if (goodsDetail != null) {
            return goodsDetail.getFormatPrice();
        }
        return "";
    }

    public String getPriceTag() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the eshop_price_unit
        // resource, which needs the application context from BBHelper.
        if (TextUtils.isEmpty(localPriceTag)) {
            return BBHelper.getApplicationContext().getString(R.string.eshop_price_unit);
        } else {
            return localPriceTag;
        }
    }

    public SharjahEvent getShowEvent() {
        return SharjahEvent.CREATE.show(this.getGoodsId(), this.getGoodsName(), this.getStyle());
    }

    public String getSku() {
        return goodsDetail == null ? "" : goodsDetail.getSku();
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * This label goes into the show, click and pay events, so changing its text changes what those
     * events report.
     */
    public String getStyle() {
        return isBanner ? "顶部大Banner" : "图片";
    }

    public int getStyleModule() {
        return localStyleModule;
    }

    public String getTagImg() {
        if (goodsDetail != null) {
            return goodsDetail.getCustomTagImg();
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return goodsDetail == null ? "0" : goodsDetail.getStartVerID();
    }

    @Override
    public int getWidth() {
        return 1;
    }

    public boolean isBanner() {
        return isBanner;
    }


    public boolean isShowOriginPrice() {
        // Compares the parsed floats, where unparseable text counts as 0: an original price of
        // "30" against a price of "15" shows the old price, while an equal or missing original
        // price does not.
        return goodsDetail != null && goodsDetail.getFloatOriginPrice() > getGoodsDetail().getFloatPrice();
    }

    public String parsePriceTag(String original) {
        // Removes the numeric span found by getNumber and keeps the unit text, so "¥12.50元"
        // becomes "¥元".
        String originalPrice = getNumber(original);
        return original.replace(originalPrice, "");
    }


    /**
     * Stores the raw tag on the detail only; localPriceTag, which getPriceTag reads, is left as it
     * was, and the call does nothing when there is no detail.
     */
    public void priceTag(String rawTag) {
        if (goodsDetail != null) {
            goodsDetail.setPriceTag(rawTag);
        }
    }


    public void setAreaDataID(String areaDataID) {
        this.areaDataID = areaDataID;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setDotTag(String dotTag) {
        this.dotTag = dotTag;
    }

    public void setFormatOriginPrice(long cardValue) {
        // Scales the card value by the price ratio and divides by 1000000: cardValue 30000000 with
        // price 15 and original price 30 gives 30000000 / 0.5 / 1000000 = 60, stored as "60"; a
        // result of 12.5 is stored as "12.50".
        try {
            // 原价 = cardValue / (price / originPrice) / 1000000
            float originPrice = cardValue / (goodsDetail.getFloatPrice() /
                                             goodsDetail.getFloatOriginPrice()) / 1000000f;
            if (Math.round(originPrice) - originPrice == 0) { // 整数时不显示小数
                goodsDetail.setOriginPrice(String.format(Locale.CHINESE, "%.0f",
                                                         originPrice));
            } else {
                goodsDetail.setOriginPrice(String.format(Locale.CHINESE, "%.2f",
                                                         originPrice));
            }
        } catch (Exception e) {
            EshopLogUtil.test("setFormatOriginPrice", e.getMessage());
        }

    }

    public void setGoodsDetail(GoodsDetailData goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setGroupId(String groupId) {
        localGroupId = groupId;
    }

    public void setGroupName(String tagName) {
        localGroupName = tagName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPriceTag(String localPriceTag) {
        this.localPriceTag = localPriceTag;
    }

    public void setLocalProductPlace(String localProductPlace) {
        this.localProductPlace = localProductPlace;
    }

    public void setMarkTag(String markTag) {
        this.markTag = markTag;
    }


    public void setOriginPrice(String originPrice) {
        if (goodsDetail != null) {
            goodsDetail.setOriginPrice(originPrice);
        }
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        if (goodsDetail != null) {
            goodsDetail.setPrice(price);
        }
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStyleModule(int styleModule) {
        this.localStyleModule = styleModule;
    }

    public void setTitle(String title) {
        // Also renames the detail when there is one, so getGoodsName and the event labels follow
        // the new title.
        this.title = title;
        if (goodsDetail != null) {
            goodsDetail.setGoodsName(title);
        }
    }

    /**
     * String constants for the two dataCode values.
     */
    public @interface DataCode {
        String GOODS_INFO = "InAppGoodsInfo";
        String URL_INFO = "UrlInfo";
    }
}
