/*
 * Describes one media entry of a goods detail page: an image URL, an optional video path and a
 * goods ID. The reported item type comes from the video path, not from the stored itemType.
 * itemType is set only through the constructor or setter and is shown in toString.
 */
package com.tech.bbs.eshop.detail.bean;

import android.text.TextUtils;

public class EshopDetailItemBean {

    private String image;
    private String videoPath;

    @ItemTypeDef
    private int itemType;
    /**
     * Set only through the four-argument constructor, since there is no setter for it.
     */
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public EshopDetailItemBean() {
    }

    public String getImage() {
        return image;
    }

    @EshopDetailItemBean.ItemTypeDef
    public int getItemType() {
        // Any non-empty videoPath makes the entry a video, so an entry with both an image and a
        // video reports VIDEO. A null or empty path gives IMAGE, whatever itemType holds.
        if (!TextUtils.isEmpty(this.videoPath)) {
            return ItemTypeDef.VIDEO;
        } else
            return ItemTypeDef.IMAGE;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public String toString() {
        return "EshopDetailItemBean{" +
                "image='" + image + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", itemType=" + itemType +
                ", goodsId='" + goodsId + '\'' +
                '}';
    }

    public EshopDetailItemBean(String image, String videoPath, @ItemTypeDef int itemType, String goodsId) {
        this.image = image;
        this.videoPath = videoPath;
        this.itemType = itemType;
        this.goodsId = goodsId;
    }

    /**
     * Groups the two item type constants, with IMAGE as 0 and VIDEO as 1.
     */
    public @interface ItemTypeDef {
        @EshopDetailItemBean.ItemTypeDef
        int IMAGE = 0;
        @EshopDetailItemBean.ItemTypeDef
        int VIDEO = 1;

    }
}
