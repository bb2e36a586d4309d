/*
 * Holds one tab of goods in a home area: its ID and display name, the ordered list of GoodsData
 * items it shows, a sort position, a GoodsGroupStyle and a product-place label. It has no logic of
 * its own; callers fill it through the setters and read it back, and getData returns the same list
 * reference that setData stored.
 */
package com.tech.bbs.eshop.bean.home;

import java.util.List;

public class GoodsAreaTab {
    private String areaTabID;
    private String areaTabName;
    private List<GoodsData> data;
    private int sortIndex;
    private GoodsGroupStyle style;
    private boolean isSubTab = false; // 默认为主tab
    /**
     * Starts as an empty string rather than null, so readers get a non-null value until a setter
     * passes something else.
     */
    private String localProductPlace = "";

    public String getAreaTabID() {
        return areaTabID;
    }

    public String getAreaTabName() {
        return areaTabName;
    }

    public List<GoodsData> getData() {
        return data;
    }

    public String getLocalProductPlace() {
        return localProductPlace;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public GoodsGroupStyle getStyle() {
        return style;
    }

    public boolean isSubTab() {
        return isSubTab;
    }

    public void setAreaTabID(String areaTabID) {
        this.areaTabID = areaTabID;
    }

    public void setAreaTabName(String areaTabName) {
        this.areaTabName = areaTabName;
    }

    public void setData(List<GoodsData> data) {
        this.data = data;
    }

    public void setLocalProductPlace(String localProductPlace) {
        this.localProductPlace = localProductPlace;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStyle(GoodsGroupStyle style) {
        this.style = style;
    }

    public void setSubTab(boolean subTab) {
        isSubTab = subTab;
    }
}
