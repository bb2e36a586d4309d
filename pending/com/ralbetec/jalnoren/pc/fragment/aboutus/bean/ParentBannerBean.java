/*
 * Holds a banner's remote image address, the local path of that image and the link it leads to.
 * isImageCached checks the path against the file system on each call, so its answer reflects
 * whether the file exists at that moment. hasImageUrl only tells whether an address is set.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.bean;

import android.text.TextUtils;

import java.io.File;

/**
 * 家长中心 Banner 实体类
 *
 */
public class ParentBannerBean {
    private String imageUrl; // 图片地址
    private String imagePath; // 图片本地路径
    private String linkUrl; // 跳转链接

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * 检查图片文件是否存在于本地
     * @return true: 文件存在 false: 文件不存在或路径为空
     */
    public boolean isImageCached() {
        // Null or empty paths return false before a File is built, since new File with a null path
        // throws NullPointerException.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        File imageFile = new File(imagePath);
        return imageFile.exists();
    }

    /**
     * 检查是否有图片地址
     * @return true: 有图片URL false: 图片URL为空
     */
    public boolean hasImageUrl() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
