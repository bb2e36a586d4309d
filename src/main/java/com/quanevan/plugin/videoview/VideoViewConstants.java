/*
 * Holds the tag shared by logging and the start-process step.
 */
package com.quanevan.plugin.videoview;

public class VideoViewConstants {
    public static final String TAG = "BB_VideoView";
}
