package com.tech.android.config.library.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kinds of package that initialise the config module (PracticalConfigImpl passes 2).
 */
public class PackageModes {

    public static final int APP = 1;
    public static final int GAME = 2;

    @IntDef({APP, GAME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PackageType {
    }
}
