/*
 * Stores one album's audio figures for persistence through DBSupport: day, album identity and
 * artwork, play time and play count, all set and read through plain accessors.
 */
package com.tech.android.analysis.sharjah.bean;

import com.tech.android.db.crud.DBSupport;

/**
 * 用户音频操作实体
 */
public class UserAudioEntry extends DBSupport {

    /**
     * 创建日期
     */
    private int CreateDay;
    /**
     * 专辑ID
     */
    private int AlbumID;
    /**
     * 专辑名称
     */
    private String AlbumName;
    /**
     * 副标题
     */
    private String SubTitle;
    /**
     * 专辑封面
     */
    private String Img;
    /**
     * 专辑封面类型
     */
    private int ImgType;
    /**
     * 播放时长
     */
    private long PlayTime;
    /**
     * 播放数量
     */
    private int PlayCount;

    /**
     * Most field names, capital letters included, match columns in the user_audio CREATE statement
     * in SharjahConstants. PlayTime is a long, which fits that table's INTEGER column because
     * SQLite integers hold up to 8 bytes.
     */
    public int getAlbumID() {
        return AlbumID;
    }

    public String getAlbumName() {
        return AlbumName;
    }

    public int getCreateDay() {
        return CreateDay;
    }

    public String getImg() {
        return Img;
    }

    public int getImgType() {
        return ImgType;
    }

    public int getPlayCount() {
        return PlayCount;
    }

    public long getPlayTime() {
        return PlayTime;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setAlbumID(int albumID) {
        AlbumID = albumID;
    }

    public void setAlbumName(String albumName) {
        AlbumName = albumName;
    }

    public void setCreateDay(int createDay) {
        CreateDay = createDay;
    }

    public void setImg(String img) {
        Img = img;
    }

    public void setImgType(int imgType) {
        ImgType = imgType;
    }

    /**
     * Setters store values unchecked, so a zero or negative count or time is kept as given.
     */
    public void setPlayCount(int playCount) {
        PlayCount = playCount;
    }

    public void setPlayTime(long playTime) {
        PlayTime = playTime;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }
}
