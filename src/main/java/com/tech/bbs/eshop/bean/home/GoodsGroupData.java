/*
 * Holds one area of the goods home page as parsed from JSON, with its goods list, tabs and an
 * optional style. Most getters return fields directly. The title, icon, color and style-module
 * getters read through style and fall back to defaults when it or its field map is missing.
 * getViewTypeCode turns the module code into one of the ViewType ints so an adapter can pick a row
 * layout.
 */
package com.tech.bbs.eshop.bean.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupData {
    /**
     * The JSON key "data" fills this list. It starts empty so a group without that key still
     * returns a non-null list.
     */
    @SerializedName("data")
    private List<GoodsData> goodsData = new ArrayList<>();
    private String areaID;
    private String areaName;
    private List<GoodsAreaTab> areaTab;
    private String cardID;
    private int isAreaTab;
    private String moduleCode;
    private int sortIndex;
    private GoodsGroupStyle style;

    public String getAreaID() {
        return areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<GoodsAreaTab> getAreaTab() {
        return areaTab;
    }

    public String getCardID() {
        return cardID;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    /**
     * Without a style this gives an empty string. With one it passes the style's icon through,
     * which can itself be null.
     */
    public String getHeaderIcon() {
        return style == null ? "" : style.getHeaderIco();
    }

    public int getIsAreaTab() {
        return isAreaTab;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public GoodsGroupStyle getStyle() {
        return style;
    }

    /**
     * Parses the "styleModule" entry of the style's field map: "3" gives 3, and a missing or empty
     * entry gives 0. A null map or text like "abc" throws, which is logged and also gives 0.
     */
    public int getStyleModule() {
        if (style == null) {
            return 0;
        }
        try {
            String styleModule = style.getFieldData().get("styleModule");
            return TextUtils.isEmpty(styleModule) ? 0 : Integer.parseInt(styleModule);
        } catch (Exception e) {
            EshopLogUtil.test("获取样式异常");
        }
        return 0;
    }

    public String getTitle() {
        return style == null ? "" : style.getHeaderTitle();
    }

    /**
     * Only a present "fontColor" entry changes the result: "#FF0000" is parsed as given, and
     * "FF0000" gets a leading # first. An empty value, a null style or map, or text that
     * Color.parseColor rejects all end in black.
     */
    public int getTitleColor() {
        int color = Color.BLACK;
        try {
            if (style.getFieldData().containsKey("fontColor")) {
                String colorStr = style.getFieldData().get("fontColor");
                if (TextUtils.isEmpty(colorStr)) {
                    return color;
                }
                if (colorStr.startsWith("#")) {
                    return Color.parseColor(colorStr);
                }
                return Color.parseColor("#" + colorStr);
            }
        } catch (Exception e) {
        }
        return color;
    }

    public int getTitleType() {
        return style == null ? 0 : style.getHeaderShow();
    }

    /**
     * A null module code is switched as the empty string, because a string switch on null would
     * throw. Banner maps to index 1 and then TYPE_BANNER, and navigation to TYPE_NAVIGATION.
     * Fill-screen, common and unknown codes all land on TYPE_COMMON.
     */
    public final int getViewTypeCode() {
        String moduleCode = getModuleCode();
        int index = -1;
        switch (moduleCode == null ? "" : moduleCode) {
            case ModuleCode.CODE_NAVIGATION:
                index = 0;
                break;
            case ModuleCode.CODE_BANNER:
                index = 1;
                break;
            case ModuleCode.CODE_FILL_SCREEN:
                index = 2;
                break;
            case ModuleCode.CODE_NORMAL:
                index = 3;
                break;
        }
        switch (index) {
            case 0:
                return ViewType.TYPE_NAVIGATION;
            case 1:
                return ViewType.TYPE_BANNER;
            default:
                return ViewType.TYPE_COMMON;
        }
    }

    /**
     * Any nonzero headerShow counts as shown. getTitleType hands back that raw value instead.
     */
    public boolean isTitleShow() {
        return style != null && style.getHeaderShow() != 0;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaTab(List<GoodsAreaTab> areaTab) {
        this.areaTab = areaTab;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData;
    }

    public void setIsAreaTab(int isAreaTab) {
        this.isAreaTab = isAreaTab;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStyle(GoodsGroupStyle style) {
        this.style = style;
    }

    /**
     * 模块Id
     */
    public @interface ModuleCode {
        String CODE_BANNER = "Matrix_InApp_Banner";
        String CODE_NAVIGATION = "Matrix_InApp_Navigation";
        String CODE_NORMAL = "Matrix_InApp_Common";
        String CODE_FILL_SCREEN = "Matrix_InApp_FillScreen";
    }

    /**
     * 向对应的 ViewHolder ，定义 ViewType
     */
    public @interface ViewType {
        /**
         * getViewTypeCode only ever returns the first three of these.
         */
        int TYPE_NAVIGATION = 0;
        int TYPE_BANNER = 1;
        int TYPE_COMMON = 2;
        int TYPE_FOOT = 3;
        int TYPE_NO_BANNER = 4;
    }
}
