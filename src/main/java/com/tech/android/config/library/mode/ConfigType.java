package com.tech.android.config.library.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kinds of config dialog: software update, gray-release update and market comment.
 */
public class ConfigType {

    public static final int UPDATE = 1;
    public static final int GRAY_RELEASE = 2;
    public static final int COMMENT = 3;

    @IntDef({UPDATE, GRAY_RELEASE, COMMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Kind {
    }
}
