/*
 * Describes one section of a goods page: its moduleCode, the goods it lists under the JSON key
 * data, optional area-tab fields and a GoodsGroupStyle. The header getters for icon, title, title
 * type and title visibility read the style and fall back to "", 0 or false when it is absent.
 * getStyleModule and getTitleColor pull string values out of the style's fieldData map and parse
 * them. getViewTypeCode maps moduleCode onto one of the ViewType int constants.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupData {
    //不同模块 标识
    private String moduleCode;

    /**
     * Starts as an empty list, so getGoodsData gives an empty list rather than null when the JSON
     * has no data key.
     */
    @SerializedName("data")
    private List<GoodsData> goodsData = new ArrayList<>();

    //分类Tab字段
    private int isAreaTab;
    private String areaID;
    private String areaName;
    private String cardID;
    private GoodsGroupStyle style;
    private List<GoodsAreaTab> areaTab;

    private int sortIndex;

    public String getHeaderIcon() {
        if (style == null) {
            return "";
        }
        return style.getHeaderIco();
    }

    /**
     * Reads the styleModule entry from fieldData, which must be a String: "2" gives 2, and a
     * missing or empty entry gives 0. A non-numeric string, a non-String value or a null map
     * throws inside the try, writes a test log and also gives 0.
     */
    public int getStyleModule() {
        if (style == null) {
            return 0;
        }
        try {
            String o = (String) style.getFieldData().get("styleModule");
            if (!TextUtils.isEmpty(o)) {
                return Integer.parseInt(o);
            }
            return 0;
        } catch (Exception e) {
            EshopLogUtil.test("获取样式异常");
            return 0;
        }

    }

    public String getTitle() {
        if (style == null) {
            return "";
        }
        return style.getHeaderTitle();
    }

    /**
     * A null style throws inside the try and ends at Color.BLACK, as does a missing, empty or
     * unparsable fontColor.
     */
    public int getTitleColor() {
        try {
            boolean b = style.getFieldData().containsKey("fontColor");
            if (b) {
                String o = (String) style.getFieldData().get("fontColor");
                if (!TextUtils.isEmpty(o)) {
                    if (o.startsWith("#")) {
                        try {
                            return Color.parseColor(o);
                        } catch (Exception e) {

                        }
                    } else {
                        // Accepts colours written without the leading hash: "FF0000" becomes
                        // "#FF0000" and parses to opaque red.
                        try {
                            return Color.parseColor("#"+o);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return Color.BLACK;
    }

    /**
     * Returns headerShow unchanged, with 0 when the style is missing. isTitleShow treats any
     * non-zero value as visible.
     */
    public int getTitleType() {
        if (style == null) {
            return 0;
        }
        return style.getHeaderShow();
    }

    public boolean isTitleShow() {
        if (style == null) {
            return false;
        }
        return style.getHeaderShow() != 0;
    }

    /**
     * 不同模块 标识
     */
    public @interface ModuleCode {
        /**
         * The switch in getViewTypeCode matches these strings exactly and case-sensitively, so a
         * code with different casing falls to TYPE_COMMON.
         */
        String CODE_NAVIGATION = "Matrix_InApp_Navigation";
        String CODE_BANNER = "Matrix_InApp_Banner";
        String CODE_NORMAL = "Matrix_InApp_Common";
        String CODE_FILL_SCREEN = "Matrix_InApp_FillScreen";
    }

    /**
     * view 标识
     */
    public @interface ViewType {
        /**
         * getViewTypeCode returns only TYPE_NAVIGATION, TYPE_BANNER or TYPE_COMMON, never
         * TYPE_FOOT or TYPE_NO_BANNER. The values are not declared in numeric order: TYPE_FOOT is
         * 3 and TYPE_NO_BANNER is 4.
         */
        int TYPE_NAVIGATION = 0;
        int TYPE_BANNER = 1;
        int TYPE_COMMON = 2;
        int TYPE_NO_BANNER = 4;
        int TYPE_FOOT = 3;
    }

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

    /**
     * Replaces the default empty list with the given reference, so passing null makes getGoodsData
     * return null.
     */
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
     * 商品 view 对应的类型 code，由 moduleCode 映射而来，并非接口返回的
     */
    public final int getViewTypeCode() {
        // The case labels must be compile-time constants, which the ModuleCode fields are.
        // CODE_FILL_SCREEN, a null code and any unknown code all map to TYPE_COMMON.
        switch (moduleCode == null ? "" : moduleCode) {
            case GoodsGroupData.ModuleCode.CODE_NAVIGATION:
                return GoodsGroupData.ViewType.TYPE_NAVIGATION;
            case GoodsGroupData.ModuleCode.CODE_BANNER:
                return GoodsGroupData.ViewType.TYPE_BANNER;
            case GoodsGroupData.ModuleCode.CODE_NORMAL:
                return GoodsGroupData.ViewType.TYPE_COMMON;
            case GoodsGroupData.ModuleCode.CODE_FILL_SCREEN:
                return GoodsGroupData.ViewType.TYPE_COMMON;
            default:
                return GoodsGroupData.ViewType.TYPE_COMMON;
        }
    }
}
