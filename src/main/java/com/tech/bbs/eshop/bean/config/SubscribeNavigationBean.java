/*
 * Carries one subscription navigation entry: images, icons, a selected background color, a title,
 * a SKU id and a list of slide images. No field has an initializer, so every field, slideImgs
 * included, is null until set.
 */
package com.tech.bbs.eshop.bean.config;

import java.util.List;

public class SubscribeNavigationBean {
    private String bgImg;
    private String entryImg;
    /**
     * The field is selectedIcon but its accessors are getSelectIcon and setSelectIcon, so code
     * going through accessors knows this value as selectIcon.
     */
    private String selectedIcon;
    private String selectedBgColor;
    private String skuID;
    private List<String> slideImgs;
    private String title;
    private String unselectIcon;

    public String getBgImg() {
        return bgImg;
    }

    public String getEntryImg() {
        return entryImg;
    }

    public String getSelectIcon() {
        return selectedIcon;
    }

    public String getSelectedBgColor() {
        return selectedBgColor;
    }

    public String getSkuID() {
        return skuID;
    }

    /**
     * Returns the stored list reference, possibly null, rather than a copy.
     */
    public List<String> getSlideImgs() {
        return slideImgs;
    }

    public String getTitle() {
        return title;
    }

    public String getUnselectIcon() {
        return unselectIcon;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setEntryImg(String entryImg) {
        this.entryImg = entryImg;
    }

    public void setSelectIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setSelectedBgColor(String selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public void setSlideImgs(List<String> slideImgs) {
        this.slideImgs = slideImgs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnselectIcon(String unselectIcon) {
        this.unselectIcon = unselectIcon;
    }
}
