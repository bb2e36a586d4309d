/*
 * Source-retained int constants that classify purchasable products. A nested Companion mirrors
 * them for Kotlin-style callers. The annotation itself leaves nothing at runtime.
 */
package com.tech.bbs.overseas.account.base.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(value = RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
public @interface BBProductType {

    int IN_APP_CONSUME = 0;

    int IN_APP_UN_CONSUME = 1;

    int SUBS = 2;

    @NotNull
    Companion companion = Companion.INSTANCE;

    /**
     * Companion repeats each interface constant with the same value, 0, 1 and 2, so the two sets
     * must be edited together.
     */
    final class Companion {

        public static final int IN_APP_CONSUME = 0;

        public static final int IN_APP_UN_CONSUME = 1;

        public static final int SUBS = 2;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

    }

}
