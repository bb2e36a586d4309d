/*
 * Holds four string codes (section, page, area, nav) that can be copied with clone and tested for
 * emptiness.
 */
package com.tech.android.analysis.sharjah.bean;

import android.text.TextUtils;

public class PagePathDataEntry implements Cloneable {

    private String sectionCode;
    private String pageCode;
    private String areaCode;
    private String navCode;

    @Override
    public Object clone() {
        // Object.clone makes a shallow field copy. The fields are Strings that setters replace
        // rather than change, so editing the copy leaves the original as it was. The class
        // implements Cloneable, so the null-returning catch is not reached here.
        try {
            return (PagePathDataEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getNavCode() {
        return navCode;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    /**
     * True only when all four codes are null or zero-length. A code of " " counts as present, so
     * sectionCode set to " " makes the entry non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(sectionCode) && TextUtils.isEmpty(pageCode)
                && TextUtils.isEmpty(areaCode) && TextUtils.isEmpty(navCode);
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setNavCode(String navCode) {
        this.navCode = navCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    @Override
    public String toString() {
        return "PagePathDataEntry{" +
                "sectionCode='" + sectionCode + '\'' +
                ", pageCode='" + pageCode + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", navCode='" + navCode + '\'' +
                '}';
    }
}
