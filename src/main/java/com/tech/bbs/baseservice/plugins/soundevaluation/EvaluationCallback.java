package com.tech.bbs.baseservice.plugins.soundevaluation;

import androidx.annotation.NonNull;

/**
 * Receives recording and scoring events; both result objects are passed non-null.
 */
public interface EvaluationCallback {

    /**
     * 开始录音
     */
    void onRecordStart();

    /**
     * 音量更新
     *
     * @param volume 音量
     */
    void onUpdateVolume(int volume);

    /**
     * 结束录音
     *
     * @param audioPath 录音路径
     */
    void onRecordStop(String audioPath);

    /**
     * 测评结果
     *
     * @param result 测评结果
     */
    void onResult(@NonNull EvaluateResult result);


    /**
     * 测评实时结果
     *
     * @param result 测评结果
     */
    void onRealTimeEvalResult(@NonNull EvaluateRealTimeResult result);

    /**
     * 初始化完成
     */
    void onReady();

    /**
     * 测评结束
     */
    void onEnd(boolean hasError);
}
