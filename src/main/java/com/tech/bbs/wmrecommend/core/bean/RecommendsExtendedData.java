/*
 * Holds the audio part of a recommendation's extended data: the remote url, its duration and the
 * local path it is stored at. isErrorData looks only at the url, so an entry that passes may still
 * lack a local file.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 推荐的扩展数据（音频等），以 json 存在 RecommendsBean.extendedData
 */
public class RecommendsExtendedData {

    private String audioUrl;
    private int audioDuration;
    private String localAudioPath;

    /**
     * Extended data without an audio url has nothing to play.
     */
    public boolean isErrorData() {
        return android.text.TextUtils.isEmpty(audioUrl);
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }
}
