/*
 * Holds one banner image URL; imageUrl stays null until it is set, so image loaders must handle
 * null.
 */
package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * One picture of the subscription banner.
 */
@Keep
public class SubscribeBannerBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
