/*
 * Describes one media item tagged as video, audio or package, with album and single ids and names
 * and, optionally, a package id and key. All fields are mutable through setters, and toString
 * prints all seven.
 */
package com.tech.bbs.ad.core.bean;

public class AdMediaBean {
    //媒体类型
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_PACKAGE = 2;

    /**
     * Text forms returned by getTypeString, one for each named type.
     */
    public static final String TYPE_VIDEO_STRING = "video";
    public static final String TYPE_AUDIO_STRING = "audio";
    public static final String TYPE_PACKAGE_STRING = "package";

    /**
     * Only 0, 1 and 2 are named, but any int is stored; nothing restricts it.
     */
    private int type;
    private String albumId;
    private String albumName;
    private String singleId;
    private String singleName;
    private String packageId;

    private String packageKey;

    /**
     * The five-argument form leaves packageId and packageKey null, so their getters return null
     * for it.
     */
    public AdMediaBean(int type, String albumId, String albumName, String singleId, String singleName) {
        this.type = type;
        this.albumId = albumId;
        this.albumName = albumName;
        this.singleId = singleId;
        this.singleName = singleName;
    }

    /**
     * Full form for package media; every argument is stored as given, nulls included, with no
     * trimming.
     */
    public AdMediaBean(int type, String albumId, String albumName, String singleId, String singleName, String packageId, String packageKey) {
        this.type = type;
        this.albumId = albumId;
        this.albumName = albumName;
        this.singleId = singleId;
        this.singleName = singleName;
        this.packageId = packageId;
        this.packageKey = packageKey;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public String getSingleId() {
        return singleId;
    }

    public String getSingleName() {
        return singleName;
    }

    public int getType() {
        return type;
    }

    /**
     * Only 0 and 1 are checked, so every other value, such as 2, 3 or -1, reads as package.
     */
    public String getTypeString() {
        if (type == TYPE_VIDEO) {
            return TYPE_VIDEO_STRING;
        } else if (type == TYPE_AUDIO) {
            return TYPE_AUDIO_STRING;
        } else {
            return TYPE_PACKAGE_STRING;
        }
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    public void setSingleName(String singleName) {
        this.singleName = singleName;
    }

    /**
     * Changing the type also changes what getTypeString reports.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null strings print as null inside the quotes, for example albumId='null'.
     */
    @Override
    public String toString() {
        return "AdMediaBean{" +
                "type=" + type +
                ", albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", singleId='" + singleId + '\'' +
                ", singleName='" + singleName + '\'' +
                ", packageId='" + packageId + '\'' +
                ", packageKey='" + packageKey + '\'' +
                '}';
    }
}
