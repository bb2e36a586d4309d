/*
 * Pairs one prepared RecommendsBean with the callback the business layer uses for it, plus an
 * onlyReportData flag. All three are set and read through plain accessors with no checks, so a
 * missing callback simply reads as null.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.tech.bbs.wmrecommend.core.interfaces.IRecommendsAppCallback;

/**
 * 交给业务层的一条推荐：数据与其回调
 */
public class RecommendsData {

    private RecommendsBean recommendsBean;
    private IRecommendsAppCallback iRecommendsAppCallback;
    /**
     * Defaults to false until set.
     */
    private boolean onlyReportData;

    public RecommendsBean getRecommendsBean() {
        return recommendsBean;
    }

    public void setRecommendsBean(RecommendsBean recommendsBean) {
        this.recommendsBean = recommendsBean;
    }

    public IRecommendsAppCallback getIRecommendsAppCallback() {
        return iRecommendsAppCallback;
    }

    public void setIRecommendsAppCallback(IRecommendsAppCallback iRecommendsAppCallback) {
        this.iRecommendsAppCallback = iRecommendsAppCallback;
    }

    public boolean isOnlyReportData() {
        return onlyReportData;
    }

    public void setOnlyReportData(boolean onlyReportData) {
        this.onlyReportData = onlyReportData;
    }
}
