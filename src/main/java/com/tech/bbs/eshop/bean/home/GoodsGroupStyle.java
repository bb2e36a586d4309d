/*
 * Style settings for a goods area: header title, icon, more-link fields and display counts, plus a
 * free-form string map. GoodsGroupData reads it through null-checked getters and falls back to
 * defaults when it is absent.
 */
package com.tech.bbs.eshop.bean.home;

import java.util.Map;

public class GoodsGroupStyle {
    /**
     * Stored as a long, while the other ids in these beans are strings.
     */
    private long areaStyleID;
    /**
     * Free-form settings keyed by name. GoodsGroupData reads the "styleModule" and "fontColor"
     * entries and parses them itself. The map can be null, and then those reads fall back to 0 and
     * black.
     */
    private Map<String, String> fieldData;
    private String headerIco;
    private String headerMore;
    private String headerMoreID;
    private String headerMoreTag;
    /**
     * Zero means the header is hidden, per GoodsGroupData.isTitleShow. The same number is also
     * exposed as the title type.
     */
    private int headerShow;
    private String headerTitle;
    private int moreColumn;
    private int readCount;
    private int rollType;

    public long getAreaStyleID() {
        return areaStyleID;
    }

    public Map<String, String> getFieldData() {
        return fieldData;
    }

    public String getHeaderIco() {
        return headerIco;
    }

    public String getHeaderMore() {
        return headerMore;
    }

    public String getHeaderMoreID() {
        return headerMoreID;
    }

    public String getHeaderMoreTag() {
        return headerMoreTag;
    }

    public int getHeaderShow() {
        return headerShow;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getMoreColumn() {
        return moreColumn;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getRollType() {
        return rollType;
    }

    public void setAreaStyleID(long areaStyleID) {
        this.areaStyleID = areaStyleID;
    }

    public void setFieldData(Map<String, String> fieldData) {
        this.fieldData = fieldData;
    }

    public void setHeaderIco(String headerIco) {
        this.headerIco = headerIco;
    }

    public void setHeaderMore(String headerMore) {
        this.headerMore = headerMore;
    }

    public void setHeaderMoreID(String headerMoreID) {
        this.headerMoreID = headerMoreID;
    }

    public void setHeaderMoreTag(String headerMoreTag) {
        this.headerMoreTag = headerMoreTag;
    }

    public void setHeaderShow(int headerShow) {
        this.headerShow = headerShow;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setMoreColumn(int moreColumn) {
        this.moreColumn = moreColumn;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRollType(int rollType) {
        this.rollType = rollType;
    }
}
