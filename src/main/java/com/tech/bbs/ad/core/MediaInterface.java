package com.tech.bbs.ad.core;

/**
 *视频播放监听
 */
public interface MediaInterface {
    /**
     * 视频宽高
     */
    void onPrepared(int w, int h);

    /**
     * 更新播放进度
     */
    void onUpdated(int time);

    /**
     * 播放完成
     */
    void onComplete(int coountdown);

    /**
     * 播放错误
     */
    void onError(int what, int extra);
}
