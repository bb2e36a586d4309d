/*
 * Holds a list of goods style entries, each a ConfigBean of color and image strings for a goods
 * card: backgrounds, header tag, goods name, prices and buy or bought buttons. The outer list
 * starts as an empty ArrayList, so getStyleList returns an empty, modifiable list before anything
 * is set. Entry fields have no initializers and stay null until set, so readers must null-check
 * each string.
 */
package com.tech.bbs.eshop.bean.config;

import java.util.ArrayList;
import java.util.List;

public class GoodsStyleConfigBean {
    /**
     * The getter hands out this list itself and the setter keeps the caller's list by reference,
     * so additions through either are seen by both sides. Passing null to setStyleList makes
     * getStyleList return null.
     */
    private List<ConfigBean> styleList = new ArrayList<>();

    public List<ConfigBean> getStyleList() {
        return styleList;
    }

    public void setStyleList(List<ConfigBean> styleList) {
        this.styleList = styleList;
    }

    /**
     * This class offers no lookup by key, so an entry is reached only through its position in the
     * list.
     */
    public static class ConfigBean {
        /**
         * bigBgImg pairs with smallBgImg at the end of the field list; both are plain strings with
         * a null default and no format check.
         */
        private String bigBgImg;
        /**
         * 已购买按钮颜色值
         */
        private String boughtBtnColor;
        /**
         * 已购买按钮图
         */
        private String boughtBtnIcon;
        /**
         * 购买按钮背景颜色值
         */
        private String buyBtnColor;
        /**
         * 商品名颜色值
         */
        private String goodsNameColor;
        /**
         * 头部标签背景色
         */
        private String headerBgColor;
        /**
         * 头部标签边框色
         */
        private String headerBorderColor;
        /**
         * 头部标签图
         */
        private String headerIcon;
        /**
         * 头部标签文字边框色
         */
        private String headerTxtBorderColor;
        /**
         * 头部标签文字颜色值
         */
        private String headerTxtColor;
        /**
         * 划线价颜色值
         */
        private String linePriceTxtColor;
        /**
         * 价格颜色值
         */
        private String priceTxtColor;
        /**
         * 小图背景图
         */
        private String smallBgImg;

        public String getBigBgImg() {
            return bigBgImg;
        }

        /**
         * The bought state has its own color and icon in boughtBtnColor and boughtBtnIcon, while
         * the buy button has only buyBtnColor in this class, so buy and bought styling are set
         * independently.
         */
        public String getBoughtBtnColor() {
            return boughtBtnColor;
        }

        public String getBoughtBtnIcon() {
            return boughtBtnIcon;
        }

        public String getBuyBtnColor() {
            return buyBtnColor;
        }

        public String getGoodsNameColor() {
            return goodsNameColor;
        }

        public String getHeaderBgColor() {
            return headerBgColor;
        }

        public String getHeaderBorderColor() {
            return headerBorderColor;
        }

        public String getHeaderIcon() {
            return headerIcon;
        }

        public String getHeaderTxtBorderColor() {
            return headerTxtBorderColor;
        }

        public String getHeaderTxtColor() {
            return headerTxtColor;
        }

        public String getLinePriceTxtColor() {
            return linePriceTxtColor;
        }

        public String getPriceTxtColor() {
            return priceTxtColor;
        }

        public String getSmallBgImg() {
            return smallBgImg;
        }

        public void setBigBgImg(String bigBgImg) {
            this.bigBgImg = bigBgImg;
        }

        public void setBoughtBtnColor(String boughtBtnColor) {
            this.boughtBtnColor = boughtBtnColor;
        }

        public void setBoughtBtnIcon(String boughtBtnIcon) {
            this.boughtBtnIcon = boughtBtnIcon;
        }

        public void setBuyBtnColor(String buyBtnColor) {
            this.buyBtnColor = buyBtnColor;
        }

        public void setGoodsNameColor(String goodsNameColor) {
            this.goodsNameColor = goodsNameColor;
        }

        public void setHeaderBgColor(String headerBgColor) {
            this.headerBgColor = headerBgColor;
        }

        public void setHeaderBorderColor(String headerBorderColor) {
            this.headerBorderColor = headerBorderColor;
        }

        public void setHeaderIcon(String headerIcon) {
            this.headerIcon = headerIcon;
        }

        public void setHeaderTxtBorderColor(String headerTxtBorderColor) {
            this.headerTxtBorderColor = headerTxtBorderColor;
        }

        public void setHeaderTxtColor(String headerTxtColor) {
            this.headerTxtColor = headerTxtColor;
        }

        public void setLinePriceTxtColor(String linePriceTxtColor) {
            this.linePriceTxtColor = linePriceTxtColor;
        }

        public void setPriceTxtColor(String priceTxtColor) {
            this.priceTxtColor = priceTxtColor;
        }

        public void setSmallBgImg(String smallBgImg) {
            this.smallBgImg = smallBgImg;
        }
    }
}
