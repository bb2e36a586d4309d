/*
 * Holds the picture paths and colours that skin the shop screens: home-page values at the top
 * level and detail-page values in the nested DetailBean. Only localBgPath and detailData have
 * getters; every other field here has only a setter, so its value is reachable only by field
 * access. Colours are kept as strings, and nothing here parses or checks them. @Keep on both
 * classes stops code shrinking from removing or renaming them or their members.
 */
package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * The shop's remote look: button pictures and stroke colours of the home page and, in
 * {@link DetailBean}, of the detail page.
 */
@Keep
public class EshopHomeConfigBean {
    private String freeBtnBigPic;
    private String freeBtnPic;
    private String freeBtnStrokeColor;
    private String payBtnPic;
    private String payBtnBigPic;
    private String payStrokeColor;
    private String pageBgPic;
    private String localBgPath;
    private String purchaseBtnBigPic;
    private String purchaseBtnStrokeColor;
    private String purchaseBtnPic;
    /**
     * Stays null until set or mapped in, so callers of getDetailData must handle null.
     */
    private DetailBean detailData;

    public String getLocalBgPath() {
        return localBgPath;
    }

    public DetailBean getDetailData() {
        return detailData;
    }

    public void setFreeBtnBigPic(String freeBtnBigPic) {
        this.freeBtnBigPic = freeBtnBigPic;
    }

    public void setFreeBtnPic(String freeBtnPic) {
        this.freeBtnPic = freeBtnPic;
    }

    public void setFreeBtnStrokeColor(String freeBtnStrokeColor) {
        this.freeBtnStrokeColor = freeBtnStrokeColor;
    }

    public void setPayBtnPic(String payBtnPic) {
        this.payBtnPic = payBtnPic;
    }

    public void setPayBtnBigPic(String payBtnBigPic) {
        this.payBtnBigPic = payBtnBigPic;
    }

    public void setPayStrokeColor(String payStrokeColor) {
        this.payStrokeColor = payStrokeColor;
    }

    public void setPageBgPic(String pageBgPic) {
        this.pageBgPic = pageBgPic;
    }

    public void setLocalBgPath(String localBgPath) {
        this.localBgPath = localBgPath;
    }

    public void setPurchaseBtnBigPic(String purchaseBtnBigPic) {
        this.purchaseBtnBigPic = purchaseBtnBigPic;
    }

    public void setPurchaseBtnStrokeColor(String purchaseBtnStrokeColor) {
        this.purchaseBtnStrokeColor = purchaseBtnStrokeColor;
    }

    public void setPurchaseBtnPic(String purchaseBtnPic) {
        this.purchaseBtnPic = purchaseBtnPic;
    }

    /**
     * Detail-page skin. Each of its fields has only a setter, so none of its values can be read
     * back through its own methods.
     */
    @Keep
    public static class DetailBean {
        private String enterBtnPic;
        private String enterBtnStrokeColor;
        private String freeBtnPic;
        private String freeBtnStrokeColor;
        private String propBtnPic;
        private String propBtnStrokeColor;
        private String adBtnPic;
        /**
         * Unlike the other stroke fields, this one is not named after a button: the ad button's
         * picture sits beside a reward stroke colour.
         */
        private String rewardStrokeColor;
        private String payBtnPic;
        /**
         * A text colour for the pay button, where the other buttons take a stroke colour.
         */
        private String payFontColor;

        public void setEnterBtnPic(String enterBtnPic) {
            this.enterBtnPic = enterBtnPic;
        }

        public void setEnterBtnStrokeColor(String enterBtnStrokeColor) {
            this.enterBtnStrokeColor = enterBtnStrokeColor;
        }

        public void setFreeBtnPic(String freeBtnPic) {
            this.freeBtnPic = freeBtnPic;
        }

        public void setFreeBtnStrokeColor(String freeBtnStrokeColor) {
            this.freeBtnStrokeColor = freeBtnStrokeColor;
        }

        public void setPropBtnPic(String propBtnPic) {
            this.propBtnPic = propBtnPic;
        }

        public void setPropBtnStrokeColor(String propBtnStrokeColor) {
            this.propBtnStrokeColor = propBtnStrokeColor;
        }

        public void setAdBtnPic(String adBtnPic) {
            this.adBtnPic = adBtnPic;
        }

        public void setRewardStrokeColor(String rewardStrokeColor) {
            this.rewardStrokeColor = rewardStrokeColor;
        }

        public void setPayBtnPic(String payBtnPic) {
            this.payBtnPic = payBtnPic;
        }

        public void setPayFontColor(String payFontColor) {
            this.payFontColor = payFontColor;
        }
    }
}
