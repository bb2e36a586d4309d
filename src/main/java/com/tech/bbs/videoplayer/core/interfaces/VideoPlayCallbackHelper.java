/*
 * Static holder exposing registerCallback, which accepts an IVideoPlayCallback listener.
 */
package com.tech.bbs.videoplayer.core.interfaces;

public final class VideoPlayCallbackHelper {

    public static void registerCallback(IVideoPlayCallback iCallback) {
    }

}
