/*
 * Listener for player events. It receives play state with playWhenReady, failures with an error
 * code and VideoException, playing and loading flags, the first rendered frame, and NetReceiver's
 * connectivity notices.
 */
package com.tech.bbs.videoplayer.core.interfaces;

import com.tech.bbs.videoplayer.core.exception.VideoException;

public interface IVideoPlayCallback {

    //播放器状态返回
    void onPlayStateChanged(boolean playWhenReady, int playbackState);

    //异常信息返回
    void onPlayFailed(int errorCode, VideoException e);

    //是否正在播放回调
    void onIsPlayingChanged(boolean isPlaying);

    //是否正在加载更多数据回调
    void onLoadingChanged(boolean isLoading);

    //首帧渲染回调
    void onRenderedFirstFrame();

    //业务层处理网络变化返回
    void onConnectStateChanged();

}
