/*
 * Groups VIP display settings for three places: a detail-page block and an index-page block, both
 * VipConfigBean, and a top banner as TopVipConfigBean. Unlike CommonConfigBean, no field here has
 * an initializer. Every object field is therefore null, every boolean false and the int 0 until a
 * setter runs. Callers must null-check getDetailVip, getIndexVip and getIndexTopVip and the
 * strings inside them.
 */
package com.tech.bbs.eshop.bean.config;

public class EshopVipConfigBean {
    /**
     * 会员详情页
     */
    private VipConfigBean detailVip;
    /**
     * 会员首页顶部banner
     */
    private TopVipConfigBean indexTopVip;
    /**
     * 会员首页
     */
    private VipConfigBean indexVip;

    public VipConfigBean getDetailVip() {
        return detailVip;
    }

    public TopVipConfigBean getIndexTopVip() {
        return indexTopVip;
    }

    public VipConfigBean getIndexVip() {
        return indexVip;
    }

    public void setDetailVip(VipConfigBean detailVip) {
        this.detailVip = detailVip;
    }

    public void setIndexTopVip(TopVipConfigBean indexTopVip) {
        this.indexTopVip = indexTopVip;
    }

    public void setIndexVip(VipConfigBean indexVip) {
        this.indexVip = indexVip;
    }

    /**
     * The same class serves both detailVip and indexVip, so a field added here appears in both
     * places.
     */
    public static class VipConfigBean {
        /**
         * 是否一直展示
         */
        private boolean isAlwaysShow;
        /**
         * 背景图
         */
        private String bgPic;
        /**
         * 按钮图
         */
        private String btnPic;
        /**
         * 文字颜色
         */
        private String fontColor;
        /**
         * 按钮展示控制
         */
        private int isShow;
        /**
         * 是否显示按钮文案
         */
        private boolean isShowBtnTxt;
        /**
         * 是否按照默认样式显示
         */
        private boolean isShowDefaultText;
        /**
         * Defaults to null, and setLink stores any string without a format check.
         */
        private String link;
        /**
         * 展示按钮的文字
         */
        private String text;

        public String getBgPic() {
            return bgPic;
        }

        public String getBtnPic() {
            return btnPic;
        }

        public String getFontColor() {
            return fontColor;
        }

        /**
         * isShow is an int, not a boolean, so it can carry more than two states; its accessors
         * keep the is prefix as getIsShow and setIsShow.
         */
        public int getIsShow() {
            return isShow;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        /**
         * Under JavaBeans naming, isAlwaysShow and setAlwaysShow describe a property called
         * alwaysShow, not isAlwaysShow; the same pattern yields showBtnTxt and showDefaultText for
         * the other two booleans.
         */
        public boolean isAlwaysShow() {
            return isAlwaysShow;
        }

        public boolean isShowBtnTxt() {
            return isShowBtnTxt;
        }

        public boolean isShowDefaultText() {
            return isShowDefaultText;
        }

        public void setAlwaysShow(boolean alwaysShow) {
            isAlwaysShow = alwaysShow;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public void setBtnPic(String btnPic) {
            this.btnPic = btnPic;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setShowBtnTxt(boolean showBtnTxt) {
            isShowBtnTxt = showBtnTxt;
        }

        public void setShowDefaultText(boolean showDefaultText) {
            isShowDefaultText = showDefaultText;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class TopVipConfigBean {
        private String img;
        /**
         * 是否展示
         */
        private boolean isShow;

        public String getImg() {
            return img;
        }

        /**
         * isShow and setShow give the property name show under JavaBeans naming, while the int
         * isShow in VipConfigBean is exposed as isShow through getIsShow.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }
}
