/*
 * Immutable after construction: the type, album id and album name are set once and only read back.
 */
package com.tech.bbs.baseservice.bean;

/**
 * The media (video or audio album) an ad leads to.
 */
public class AdMediaBean {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    private int type;
    private String albumId;
    private String albumName;

    /**
     * The type is stored as given; nothing compares it with TYPE_VIDEO or TYPE_AUDIO.
     */
    public AdMediaBean(int type, String albumId, String albumName) {
        this.type = type;
        this.albumId = albumId;
        this.albumName = albumName;
    }

    public int getType() {
        return type;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }
}
