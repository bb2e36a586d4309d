/*
 * Defines two int watch modes, 0 for seeing and 1 for listening, with a source-only Mode
 * annotation.
 */
package com.tech.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SharjahVideoWatchMode {

    public static final int VIDEO_WATCH_MODE_FOR_SEE = 0;

    public static final int VIDEO_WATCH_MODE_FOR_LISTEN = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode{

    }

}
