/*
 * Sets the player module's global debug flag from the given value.
 */
package com.tech.bbs.videoplayer.core;

import com.tech.bbs.videoplayer.core.common.GlobalConfig;

/**
 * Description: 播放器管理代理
 */
public class VideoPlayerManagerImpl {

    public static void init(boolean isDebug) {
        GlobalConfig.debug = isDebug;
    }
}
