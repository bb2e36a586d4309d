/*
 * Source-retained int flags for screen orientation: HORIZONTAL is 0 and VERTICAL is 1. The same
 * values are repeated in a Companion singleton.
 */
package com.tech.bbs.pc.core.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 横竖屏的表示
 */
@Retention(value = RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
public @interface OrientationMode {

    int HORIZONTAL = 0;

    int VERTICAL = 1;

    @NotNull
    Companion companion = Companion.instance;

    /**
     * The private constructor leaves instance as the only Companion object.
     */
    final class Companion {

        public static final int HORIZONTAL = 0;

        public static final int VERTICAL = 1;

        static final Companion instance = new Companion();

        private Companion() {
        }

    }

}
