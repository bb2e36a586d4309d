/*
 * Plain mutable holder for one visited page: its name, the from and to page paths and an enter
 * time, read and written only through getters and setters with no checks.
 */
package com.tech.android.analysis.sharjah.bean;

/**
 * Page path of one visited page: where the user came from and where he is.
 */
public class UserPathDataEntry {
    private String PageName;
    private PagePathDataEntry FromPage;
    private PagePathDataEntry ToPage;
    /**
     * Stored as given with no unit or range enforced here, so an unset value reads as 0.
     */
    private long EnterTime;

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public PagePathDataEntry getFromPage() {
        return FromPage;
    }

    public void setFromPage(PagePathDataEntry fromPage) {
        FromPage = fromPage;
    }

    public PagePathDataEntry getToPage() {
        return ToPage;
    }

    public void setToPage(PagePathDataEntry toPage) {
        ToPage = toPage;
    }

    public long getEnterTime() {
        return EnterTime;
    }

    public void setEnterTime(long enterTime) {
        EnterTime = enterTime;
    }
}
