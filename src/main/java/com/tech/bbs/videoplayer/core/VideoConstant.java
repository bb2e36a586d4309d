package com.tech.bbs.videoplayer.core;

/**
 * Description: 播放器错误码类
 */
public class VideoConstant {

    /**
     * 视频地址解析错误
     */
    public static final int VIDEO_SOURCE_ERROR = 2001;

    /**
     * 视频渲染器错误
     */
    public static final int VIDEO_RENDERER_ERROR = 2002;

    /**
     * 未知错误
     */
    public static final int VIDEO_UNKNOWN_ERROR = 2009;
}
