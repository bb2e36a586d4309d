/*
 * Unchecked exception that carries playback context along with its message: an error code, video
 * id, album id, definition, policy id and a free-form extra. Each constructor fills more of these
 * fields than the one before. Anything not passed keeps the Java default, 0 for ints and null for
 * strings, and every field can still be changed through its setter after construction.
 */
package com.tech.bbs.videoplayer.core.exception;

/**
 * 自定义异常
 */

public class VideoException extends RuntimeException {

    private int errorCode;
    private int videoId;
    private String albumId;
    private int definition;
    /**
     * No constructor sets policyId; only setPolicyId fills it.
     */
    private String policyId;
    private String extra;//按需额外加

    public String getAlbumId() {
        return albumId;
    }

    public int getDefinition() {
        return definition;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExtra() {
        return extra;
    }

    public String getPolicyId() {
        return policyId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public VideoException(String message) {
        super(message);
    }

    public VideoException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * For example, new VideoException("x", 3, 42) leaves definition at 0 and albumId, extra and
     * policyId null.
     */
    public VideoException(String message, int errorCode, int videoId) {
        super(message);
        this.errorCode = errorCode;
        this.videoId = videoId;
    }

    public VideoException(String message, int errorCode, int videoId, int definition) {
        super(message);
        this.errorCode = errorCode;
        this.videoId = videoId;
        this.definition = definition;
    }

    public VideoException(String message, int errorCode, int videoId, String albumId, int definition, String extra) {
        super(message);
        this.errorCode = errorCode;
        this.videoId = videoId;
        this.albumId = albumId;
        this.definition = definition;
        this.extra = extra;
    }

}
