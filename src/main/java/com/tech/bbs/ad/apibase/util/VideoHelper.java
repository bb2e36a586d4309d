package com.tech.bbs.ad.apibase.util;

import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * The video views of own ads, by placement id, so a screen can pause and resume the video of the
 * ad it shows.
 */
public final class VideoHelper {
    private static final VideoHelper DEFAULT = new VideoHelper();

    private final Map<String, VideoView> videos = new HashMap<>();

    public static VideoHelper getDefault() {
        return DEFAULT;
    }

    public synchronized void register(String id, VideoView videoView) {
        videos.put(id, videoView);
    }

    public synchronized void pause(String id) {
        VideoView videoView = videos.get(id);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public synchronized void start(String id) {
        VideoView videoView = videos.get(id);
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public synchronized void release(String id) {
        VideoView videoView = videos.remove(id);
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
