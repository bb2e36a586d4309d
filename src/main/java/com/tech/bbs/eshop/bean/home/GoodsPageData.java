/*
 * Top-level page bean with its id, area count and the ordered list of GoodsGroupData areas.
 */
package com.tech.bbs.eshop.bean.home;

import java.util.List;
import java.util.Map;

public class GoodsPageData {
        private String abGroupNo;
        private String pageID;
        private int areaCount;
    private Map<String, String> pageData;
    private Map<String,String> fieldData;
    /**
     * Null until set. areaCount is stored separately, and nothing here keeps it equal to this
     * list's size.
     */
    private List<GoodsGroupData> areaData;



    public String getAbGroupNo() {
        return abGroupNo;
    }

    public int getAreaCount() {
        return areaCount;
    }

    public List<GoodsGroupData> getAreaData() {
        return areaData;
    }

    public String getPageID() {
        return pageID;
    }

    public void setAbGroupNo(String abGroupNo) {
        this.abGroupNo = abGroupNo;
    }


    public void setAreaCount(int areaCount) {
        this.areaCount = areaCount;
    }

    public void setAreaData(List<GoodsGroupData> areaData) {
        this.areaData = areaData;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }
}
