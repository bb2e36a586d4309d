/*
 * Plugin contract for audio. It records to a named file within minimum and maximum time limits and
 * plays the file back. Separately, it samples decibel levels to a path at a given sample rate and
 * channel count. It also runs a mute listener. stopRecordDecibels returns a non-null string and
 * getRecordDecibelsList a non-null list, so callers need no null checks.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 录音/音频
 */
public interface IRecord extends IBasePlugin {

    /**
     * 开始录音
     *
     * @param fileName      文件名称
     * @param maxRecordTime 最大录制时间
     */
    void startRecord(@NotNull String fileName, float maxRecordTime, float minRecordTime, float maxTime);

    /**
     * 停止录音
     */
    void stopRecord();

    /**
     * 播放录音
     *
     * @param path 文件路径
     */
    void playRecord(@NotNull String path);

    /**
     * 停止播放录音
     */
    void stopPlayRecord();

    /**
     * 是否能录音
     */
    boolean canRecord();

    /**
     * 开始录制分贝
     */
    boolean startRecordDecibels(int mSampleRate, int mChannels, @NotNull String path);

    /**
     * 停止录制分贝
     */
    @NotNull
    String stopRecordDecibels();

    /**
     * 获取录制的分贝列表
     */
    @NotNull
    List<Double> getRecordDecibelsList();

    /**
     * Returns an average power figure for the recording as a float.
     */
    float recordAveragePower();

    /**
     * 开始静音监听
     */
    void startMuteListen();

    /**
     * 停止静音监听
     */
    void stopMuteListen();

    /**
     * Pairs with startMuteListen and stopMuteListen.
     */
    boolean isMuteListen();

    /**
     * 仅麦克风音量监听。
     */
    void onlyMicVolumeListen();

}
