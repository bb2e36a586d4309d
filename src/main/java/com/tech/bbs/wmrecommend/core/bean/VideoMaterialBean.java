/*
 * Describes one landscape video material, with a url, a play time and its own materialID, held in
 * RecommendsBean.landscapeVideo. This materialID is separate from the bean's own one, which feeds
 * statsKey.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 横屏视频素材
 */
public class VideoMaterialBean {

    private String url;
    private int playTime;
    private int materialID;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getMaterialID() {
        return materialID;
    }

    public void setMaterialID(int materialID) {
        this.materialID = materialID;
    }
}
