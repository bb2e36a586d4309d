/*
 * String constants for dialog button actions, plus an annotation that limits String parameters to
 * these four values.
 */
package com.tech.android.config.library.mode;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Action codes of the buttons that the server config gives its dialogs.
 */
public class ConfigKeys {

    public static final String NO_REMIND = "NoRemind";
    public static final String MANDATORY_UPDATE = "MandatoryUpdate";
    public static final String SOFT_UPDATE = "SoftUpdate";
    public static final String TARGET_COMMENT = "TargetComment";

    /**
     * SOURCE retention: lint checks annotated parameters at build time, and nothing of it remains
     * at runtime.
     */
    @StringDef({NO_REMIND, MANDATORY_UPDATE, SOFT_UPDATE, TARGET_COMMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyType {
    }
}
