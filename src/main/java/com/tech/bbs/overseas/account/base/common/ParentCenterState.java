/*
 * Source-retained int states for the parent center: IN is 1, OUT is 0 and NONE is -1. The same
 * values are copied in a Companion singleton.
 */
package com.tech.bbs.overseas.account.base.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(value = RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
public @interface ParentCenterState {

    /**
     * NONE is the only negative value, distinct from both IN and OUT.
     */
    int IN = 1, OUT = 0, NONE = -1;
    @NotNull
    Companion companion = Companion.instance;

    final class Companion {

        public static final int IN = 1, OUT = 0, NONE = -1;

        static final Companion instance = new Companion();

        private Companion() {
        }

    }

}
