/*
 * Carries a title type, two string resource ids and text sizes for one title.
 * VerifyDataHelper.buildTitleBean creates it, sets the type and id pair, then copies every size
 * and the resize flag from a VerifyTitleStringBean. The defaults below only last when an instance
 * is filled some other way.
 */
package com.tech.bbs.verify.base.data.bean;

public class VerifyTitleBean {
    /**
     * res and resV2 hold string resource ids and may be equal; type is the code that chose them.
     */
    private int res, resV2, type;
    /**
     * Sizes default to -1 for the parent center text, 44 for net and banner text and 36 for double
     * line text.
     */
    private float parentCenterTxtSize = -1, netTxtSize = 44, bannerTxtSize = 44, doubleLineTxtSize = 36;
    private boolean needResize = false;

    public int getRes() {
        return res;
    }

    public int getResV2() {
        return resV2;
    }

    public int getType() {
        return type;
    }

    public float getBannerTxtSize() {
        return bannerTxtSize;
    }

    public float getDoubleLineTxtSize() {
        return doubleLineTxtSize;
    }

    public float getNetTxtSize() {
        return netTxtSize;
    }

    public float getParentCenterTxtSize() {
        return parentCenterTxtSize;
    }

    public boolean isNeedResize() {
        return needResize;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResV2(int res) {
        this.resV2 = res;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBannerTxtSize(float textSize) {
        this.bannerTxtSize = textSize;
    }

    public void setDoubleLineTxtSize(float doubleLineTxtSize) {
        this.doubleLineTxtSize = doubleLineTxtSize;
    }

    public void setNeedResize(boolean needResize) {
        this.needResize = needResize;
    }

    public void setNetTxtSize(float netTxtSize) {
        this.netTxtSize = netTxtSize;
    }

    public void setParentCenterTxtSize(float parentCenterTxtSize) {
        this.parentCenterTxtSize = parentCenterTxtSize;
    }
}
