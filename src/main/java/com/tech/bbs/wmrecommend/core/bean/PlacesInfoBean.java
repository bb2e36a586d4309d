/*
 * Holds what one place receives: its recommendation list, a UI string and an extended-data object.
 * Each field has a plain getter and setter with no checks, so any of them may be null until set.
 */
package com.tech.bbs.wmrecommend.core.bean;

import java.util.List;

/**
 * 一个位置的下发数据
 */
public class PlacesInfoBean {

    private List<RecommendsBean> recommends;
    private String ui;
    private RecommendsExtendedData extendedData;

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public RecommendsExtendedData getExtendedData() {
        return extendedData;
    }

    public void setExtendedData(RecommendsExtendedData extendedData) {
        this.extendedData = extendedData;
    }
}
