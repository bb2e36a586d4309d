/*
 * Process-wide registry of Activity class names, filled by addAudioPlayActivity and queried by
 * isAudioPlayActivity through the eagerly created INSTANCE.
 */
package com.tech.bbs.baseservice.plugins.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AudioFocusConfig {
    private static AudioFocusConfig INSTANCE = new AudioFocusConfig();

    /**
     * Plain ArrayList, so duplicates are kept and each lookup scans the list.
     */
    private List<String> audioActivityNameList = new ArrayList<>();

    public static AudioFocusConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 添加一个音频播放Activity的类名
     */
    public void addAudioPlayActivity(String activityName) {
        audioActivityNameList.add(activityName);
    }

    /**
     * 判断此Activity是否为已添加的音频播放Activity
     */
    public boolean isAudioPlayActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Matches the runtime class's binary name, so a subclass or nested class ("Outer$Inner")
        // must be added under its own name.
        return audioActivityNameList.contains(activity.getClass().getName());
    }
}
