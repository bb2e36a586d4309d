/*
 * Holds shop-wide display settings: tag icons, button images, a navigator span color and a
 * countdown day limit, plus two nested groups, HomeConfigBean for the index page and
 * DetailConfigBean for goods detail pages. Every field starts non-null: strings as empty strings,
 * the int at 0, the Boolean at false and each nested bean as a fresh instance. A bean built with
 * the no-argument constructor and only partly filled therefore still gives non-null getter
 * results. The setters store what they receive without checks, so a getter here returns null only
 * after null was passed to its setter. There is no shared state and no required call order.
 */
package com.tech.bbs.eshop.bean.config;

public class CommonConfigBean {
    /**
     * Empty-string defaults, here and in the other string fields, mean an unset value can go
     * straight into string calls such as isEmpty or equals without a null guard.
     */
    private String boughtTagIcon = "";
    private String closeBtnImg = "";
    /**
     * The only int field, defaulting to 0; setCountdownDaysLimit takes negative or very large
     * values unchanged, so any range rule has to live in the code that reads it.
     */
    private int countdownDaysLimit = 0;
    private String discountTagIcon = "";
    private String freeTagIcon = "";
    private String hotTagIcon = "";
    private String navigatorSpanColor = "";
    private String newTagIcon = "";
    private String returnBtnImg = "";
    private String trialTagIcon = "";
    /**
     * vip按钮
     */
    private String vipBtnImg = "";
    /**
     * 首页
     */
    private HomeConfigBean indexConfig = new HomeConfigBean();
    /**
     * Both nested beans are created at construction, so getIndexConfig and getGoodsDetailConfig
     * return usable objects even when no nested settings were ever set; each instance belongs to
     * this bean until a setter replaces it.
     */
    private DetailConfigBean goodsDetailConfig = new DetailConfigBean();

    public String getBoughtTagIcon() {
        return boughtTagIcon;
    }

    public String getCloseBtnImg() {
        return closeBtnImg;
    }

    public int getCountdownDaysLimit() {
        return countdownDaysLimit;
    }

    public String getDiscountTagIcon() {
        return discountTagIcon;
    }

    public String getFreeTagIcon() {
        return freeTagIcon;
    }

    /**
     * Returns the held DetailConfigBean, not a copy, so setting a color on the result changes this
     * bean's detail settings directly; getIndexConfig works the same way for HomeConfigBean.
     */
    public DetailConfigBean getGoodsDetailConfig() {
        return goodsDetailConfig;
    }

    public String getHotTagIcon() {
        return hotTagIcon;
    }

    public HomeConfigBean getIndexConfig() {
        return indexConfig;
    }

    /**
     * navigatorSpanColor is the only color field in the outer class; DetailConfigBean keeps its
     * own spanColor, and the two are set independently.
     */
    public String getNavigatorSpanColor() {
        return navigatorSpanColor;
    }

    public String getNewTagIcon() {
        return newTagIcon;
    }

    public String getReturnBtnImg() {
        return returnBtnImg;
    }

    public String getTrialTagIcon() {
        return trialTagIcon;
    }

    public String getVipBtnImg() {
        return vipBtnImg;
    }

    /**
     * Stores the argument as given, including null or an empty string; every setter in this class
     * and its nested classes follows this pattern with no validation.
     */
    public void setBoughtTagIcon(String boughtTagIcon) {
        this.boughtTagIcon = boughtTagIcon;
    }

    public void setCloseBtnImg(String closeBtnImg) {
        this.closeBtnImg = closeBtnImg;
    }

    public void setCountdownDaysLimit(int countdownDaysLimit) {
        this.countdownDaysLimit = countdownDaysLimit;
    }

    public void setDiscountTagIcon(String discountTagIcon) {
        this.discountTagIcon = discountTagIcon;
    }

    public void setFreeTagIcon(String freeTagIcon) {
        this.freeTagIcon = freeTagIcon;
    }

    /**
     * Replaces the eager default by reference; passing null here makes getGoodsDetailConfig return
     * null, and code that chains calls on it would then throw NullPointerException.
     */
    public void setGoodsDetailConfig(DetailConfigBean goodsDetailConfig) {
        this.goodsDetailConfig = goodsDetailConfig;
    }

    public void setHotTagIcon(String hotTagIcon) {
        this.hotTagIcon = hotTagIcon;
    }

    /**
     * Same by-reference replacement as setGoodsDetailConfig; a null argument makes getIndexConfig
     * return null.
     */
    public void setIndexConfig(HomeConfigBean indexConfig) {
        this.indexConfig = indexConfig;
    }

    public void setNavigatorSpanColor(String navigatorSpanColor) {
        this.navigatorSpanColor = navigatorSpanColor;
    }

    public void setNewTagIcon(String newTagIcon) {
        this.newTagIcon = newTagIcon;
    }

    public void setReturnBtnImg(String returnBtnImg) {
        this.returnBtnImg = returnBtnImg;
    }

    public void setTrialTagIcon(String trialTagIcon) {
        this.trialTagIcon = trialTagIcon;
    }

    public void setVipBtnImg(String vipBtnImg) {
        this.vipBtnImg = vipBtnImg;
    }

    /**
     * Two strings for the index page, background color and background image, both empty by
     * default, with no logic beyond the accessors.
     */
    public static class HomeConfigBean {
        private String bgColor = "";
        private String bgImg = "";

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }
    }

    /**
     * Goods detail page styling, mostly paired color and icon strings per button kind (ad, buy,
     * discount, enter, limit-free, trial) plus text, price, shadow, span and background colors and
     * preview settings. Every string starts empty, and previewShowSubscribe is the only non-string
     * field.
     */
    public static class DetailConfigBean {
        private String adBtnColor = "";
        private String adBtnIcon = "";
        private String buyBtnColor = "";
        private String buyBtnIcon = "";
        private String descriptionTxtColor = "";
        private String discountBtnColor = "";
        private String discountBtnIcon = "";
        private String enterBtnColor = "";
        private String enterBtnIcon = "";
        private String goodsTitleColor = "";
        private String groupBuyDescColor = "";
        /**
         * The accessors keep this exact spelling, getLeftBbgColor and setLeftBbgColor, while the
         * right side uses rightBgColor.
         */
        private String leftBbgColor = "";
        private String leftBgImg = "";
        private String limitFreeBtnColor = "";
        private String limitFreeBtnIcon = "";
        private String linePriceTxtColor = "";
        private String previewBtnImg = "";
        private String previewBtnTxtColor = "";
        /**
         * Boxed Boolean starting at false. setPreviewShowSubscribe accepts null, and a caller that
         * unboxes getPreviewShowSubscribe into a primitive boolean then gets NullPointerException,
         * so null is the one value that behaves differently from true and false here.
         */
        private Boolean previewShowSubscribe = false;
        private String priceTxtColor = "";
        private String rightBgColor = "";
        private String shadowColor = "";
        private String spanColor = "";
        private String trialBtnColor = "";
        private String trialBtnIcon = "";

        public String getAdBtnColor() {
            return adBtnColor;
        }

        public String getAdBtnIcon() {
            return adBtnIcon;
        }

        public String getBuyBtnColor() {
            return buyBtnColor;
        }

        public String getBuyBtnIcon() {
            return buyBtnIcon;
        }

        public String getDescriptionTxtColor() {
            return descriptionTxtColor;
        }

        public String getDiscountBtnColor() {
            return discountBtnColor;
        }

        public String getDiscountBtnIcon() {
            return discountBtnIcon;
        }

        public String getEnterBtnColor() {
            return enterBtnColor;
        }

        public String getEnterBtnIcon() {
            return enterBtnIcon;
        }

        public String getGoodsTitleColor() {
            return goodsTitleColor;
        }

        public String getGroupBuyDescColor() {
            return groupBuyDescColor;
        }

        public String getLeftBbgColor() {
            return leftBbgColor;
        }

        public String getLeftBgImg() {
            return leftBgImg;
        }

        public String getLimitFreeBtnColor() {
            return limitFreeBtnColor;
        }

        public String getLimitFreeBtnIcon() {
            return limitFreeBtnIcon;
        }

        public String getLinePriceTxtColor() {
            return linePriceTxtColor;
        }

        public String getPreviewBtnImg() {
            return previewBtnImg;
        }

        public String getPreviewBtnTxtColor() {
            return previewBtnTxtColor;
        }

        public Boolean getPreviewShowSubscribe() {
            return previewShowSubscribe;
        }

        public String getPriceTxtColor() {
            return priceTxtColor;
        }

        public String getRightBgColor() {
            return rightBgColor;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public String getSpanColor() {
            return spanColor;
        }

        public String getTrialBtnColor() {
            return trialBtnColor;
        }

        public String getTrialBtnIcon() {
            return trialBtnIcon;
        }

        public void setAdBtnColor(String adBtnColor) {
            this.adBtnColor = adBtnColor;
        }

        public void setAdBtnIcon(String adBtnIcon) {
            this.adBtnIcon = adBtnIcon;
        }

        public void setBuyBtnColor(String buyBtnColor) {
            this.buyBtnColor = buyBtnColor;
        }

        public void setBuyBtnIcon(String buyBtnIcon) {
            this.buyBtnIcon = buyBtnIcon;
        }

        public void setDescriptionTxtColor(String descriptionTxtColor) {
            this.descriptionTxtColor = descriptionTxtColor;
        }

        public void setDiscountBtnColor(String discountBtnColor) {
            this.discountBtnColor = discountBtnColor;
        }

        public void setDiscountBtnIcon(String discountBtnIcon) {
            this.discountBtnIcon = discountBtnIcon;
        }

        public void setEnterBtnColor(String enterBtnColor) {
            this.enterBtnColor = enterBtnColor;
        }

        public void setEnterBtnIcon(String enterBtnIcon) {
            this.enterBtnIcon = enterBtnIcon;
        }

        public void setGoodsTitleColor(String goodsTitleColor) {
            this.goodsTitleColor = goodsTitleColor;
        }

        public void setGroupBuyDescColor(String groupBuyDescColor) {
            this.groupBuyDescColor = groupBuyDescColor;
        }

        public void setLeftBbgColor(String leftBbgColor) {
            this.leftBbgColor = leftBbgColor;
        }

        public void setLeftBgImg(String leftBgImg) {
            this.leftBgImg = leftBgImg;
        }

        public void setLimitFreeBtnColor(String limitFreeBtnColor) {
            this.limitFreeBtnColor = limitFreeBtnColor;
        }

        public void setLimitFreeBtnIcon(String limitFreeBtnIcon) {
            this.limitFreeBtnIcon = limitFreeBtnIcon;
        }

        public void setLinePriceTxtColor(String linePriceTxtColor) {
            this.linePriceTxtColor = linePriceTxtColor;
        }

        public void setPreviewBtnImg(String previewBtnImg) {
            this.previewBtnImg = previewBtnImg;
        }

        public void setPreviewBtnTxtColor(String previewBtnTxtColor) {
            this.previewBtnTxtColor = previewBtnTxtColor;
        }

        public void setPreviewShowSubscribe(Boolean previewShowSubscribe) {
            this.previewShowSubscribe = previewShowSubscribe;
        }

        public void setPriceTxtColor(String priceTxtColor) {
            this.priceTxtColor = priceTxtColor;
        }

        public void setRightBgColor(String rightBgColor) {
            this.rightBgColor = rightBgColor;
        }

        public void setShadowColor(String shadowColor) {
            this.shadowColor = shadowColor;
        }

        public void setSpanColor(String spanColor) {
            this.spanColor = spanColor;
        }

        public void setTrialBtnColor(String trialBtnColor) {
            this.trialBtnColor = trialBtnColor;
        }

        public void setTrialBtnIcon(String trialBtnIcon) {
            this.trialBtnIcon = trialBtnIcon;
        }
    }
}
