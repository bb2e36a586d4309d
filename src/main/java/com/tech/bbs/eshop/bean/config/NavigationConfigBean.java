/*
 * Loads navigation style settings from ConfigManager under one fixed key and exposes them as a
 * list of ConfigBean entries. getNavigationConfigBean asks the shared ConfigManager instance for
 * that key, typed to this class and with null as the second argument. It swaps a null result for a
 * new instance, so the method never returns null. A fresh instance carries an empty styleList, and
 * each entry's strings start empty except four color defaults.
 */
package com.tech.bbs.eshop.bean.config;

import com.tech.bbs.baseservice.impl.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class NavigationConfigBean {
    private List<ConfigBean> styleList = new ArrayList<>();

    /**
     * Nothing is cached in this class: each call asks ConfigManager again, and on the null path
     * each call builds a new, separate instance, so changes to one result do not reach the next
     * call's fallback.
     */
    public static NavigationConfigBean getNavigationConfigBean() {
        NavigationConfigBean config =
                ConfigManager.getInstance().getConfig("matrix_InAppShop_Navigation", null, NavigationConfigBean.class);
        // Because the fallback's styleList is an empty ArrayList, a loop over getStyleList() on
        // that path runs zero times instead of failing.
        return config == null ? new NavigationConfigBean() : config;
    }

    /**
     * Returns the live list. setStyleList can replace it with null, which this getter then
     * returns, even though the fallback in getNavigationConfigBean never carries a null list.
     */
    public List<ConfigBean> getStyleList() {
        return this.styleList;
    }

    public void setStyleList(List<ConfigBean> styleList) {
        this.styleList = styleList;
    }

    /**
     * One navigation style: background and tag images, bottom tag text color and alignment, page
     * buttons and selected or unselected colors. Every field starts non-null.
     */
    public static class ConfigBean {
        private String bgImg = "";
        private String goodsBgImg = "";
        private String tagImg = "";
        private String discountTagImg = "";
        private String discountTagTextColor = "";
        private String hotTagImg = "";
        private String newTagImg = "";
        private String limitFreeTagImg = "";
        private String trialTagImg = "";
        private String finishTagImg = "";
        private String bottomTagImg = "";
        /**
         * bottomTagTxtColor, selectedBgColor, selectedTxtColor and unselectTextColor are the only
         * non-empty defaults. Two of the four use six hex digits and two use eight, so code
         * reading these strings sees both lengths.
         */
        private String bottomTagTxtColor = "#FFFFFF";
        /**
         * The accessors use the same spelling, getBottomTagAlgin and setBottomTagAlgin; the value
         * defaults to an empty string.
         */
        private String bottomTagAlgin = "";
        private String leftPageBtn = "";
        private String rightPageBtn = "";
        private String selectedBgColor = "#FF82A8";
        private String selectedTxtColor = "#FFFFFFFF";
        private String unselectTextColor = "#FF677976";

        public String getBgImg() {
            return this.bgImg;
        }

        public String getBottomTagAlgin() {
            return this.bottomTagAlgin;
        }

        public String getBottomTagImg() {
            return this.bottomTagImg;
        }

        public String getBottomTagTxtColor() {
            return this.bottomTagTxtColor;
        }

        public String getDiscountTagImg() {
            return this.discountTagImg;
        }

        public String getDiscountTagTextColor() {
            return this.discountTagTextColor;
        }

        public String getFinishTagImg() {
            return this.finishTagImg;
        }

        public String getGoodsBgImg() {
            return this.goodsBgImg;
        }

        public String getHotTagImg() {
            return this.hotTagImg;
        }

        public String getLeftPageBtn() {
            return this.leftPageBtn;
        }

        public String getLimitFreeTagImg() {
            return this.limitFreeTagImg;
        }

        public String getNewTagImg() {
            return this.newTagImg;
        }

        public String getRightPageBtn() {
            return this.rightPageBtn;
        }

        public String getSelectedBgColor() {
            return this.selectedBgColor;
        }

        public String getSelectedTxtColor() {
            return this.selectedTxtColor;
        }

        public String getTagImg() {
            return this.tagImg;
        }

        public String getTrialTagImg() {
            return this.trialTagImg;
        }

        public String getUnselectTextColor() {
            return this.unselectTextColor;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setBottomTagAlgin(String bottomTagAlgin) {
            this.bottomTagAlgin = bottomTagAlgin;
        }

        public void setBottomTagImg(String bottomTagImg) {
            this.bottomTagImg = bottomTagImg;
        }

        public void setBottomTagTxtColor(String bottomTagTxtColor) {
            this.bottomTagTxtColor = bottomTagTxtColor;
        }

        public void setDiscountTagImg(String discountTagImg) {
            this.discountTagImg = discountTagImg;
        }

        public void setDiscountTagTextColor(String discountTagTextColor) {
            this.discountTagTextColor = discountTagTextColor;
        }

        public void setFinishTagImg(String finishTagImg) {
            this.finishTagImg = finishTagImg;
        }

        public void setGoodsBgImg(String goodsBgImg) {
            this.goodsBgImg = goodsBgImg;
        }

        public void setHotTagImg(String hotTagImg) {
            this.hotTagImg = hotTagImg;
        }

        public void setLeftPageBtn(String leftPageBtn) {
            this.leftPageBtn = leftPageBtn;
        }

        public void setLimitFreeTagImg(String limitFreeTagImg) {
            this.limitFreeTagImg = limitFreeTagImg;
        }

        public void setNewTagImg(String newTagImg) {
            this.newTagImg = newTagImg;
        }

        public void setRightPageBtn(String rightPageBtn) {
            this.rightPageBtn = rightPageBtn;
        }

        public void setSelectedBgColor(String selectedBgColor) {
            this.selectedBgColor = selectedBgColor;
        }

        public void setSelectedTxtColor(String selectedTxtColor) {
            this.selectedTxtColor = selectedTxtColor;
        }

        public void setTagImg(String tagImg) {
            this.tagImg = tagImg;
        }

        public void setTrialTagImg(String trialTagImg) {
            this.trialTagImg = trialTagImg;
        }

        public void setUnselectTextColor(String unselectTextColor) {
            this.unselectTextColor = unselectTextColor;
        }
    }
}
