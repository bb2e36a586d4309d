/*
 * Plain mutable bean carrying five request fields to the we-media module; each getter returns
 * exactly what its setter last stored, and unset fields read as 0 or null. The setters accept any
 * value, negatives and null included, without checks.
 */
package com.tech.bbs.baseservice.plugins.wemedia;

/**
 * 自媒体广告位的请求参数：图片类型、页面名、位置、本地默认数据路径和声音模式
 */
public class WeMediaProxyParam {
    private int imageType;
    private String pageCodeStr;
    private int placeId;
    private String defaultDataPath;
    private int audioMode;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getPageCodeStr() {
        return pageCodeStr;
    }

    public void setPageCodeStr(String pageCodeStr) {
        this.pageCodeStr = pageCodeStr;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getDefaultDataPath() {
        return defaultDataPath;
    }

    public void setDefaultDataPath(String defaultDataPath) {
        this.defaultDataPath = defaultDataPath;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }
}
