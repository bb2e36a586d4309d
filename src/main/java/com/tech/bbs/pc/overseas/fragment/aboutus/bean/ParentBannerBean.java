/*
 * Mutable banner record with an image, a local image path and a URL, plus two checks.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.bean;

import android.text.TextUtils;

import java.io.File;

public class ParentBannerBean {
    private String image;
    private String localImagePath;
    private String url;

    /**
     * Looks only at the image field, never at the local file.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(image);
    }

    /**
     * True only when the path is non-empty and something exists at it; a null or empty path
     * returns false without touching the file system.
     */
    public boolean isFileExist() {
        if (TextUtils.isEmpty(localImagePath)) {
            return false;
        }
        File fileName = new File(localImagePath);
        return fileName.exists();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
