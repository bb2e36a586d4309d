/*
 * Holds application package name strings as a source-retained annotation; each interface field
 * copies its literal from the nested Companion, so both spellings give the same string.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 产品包名的配置表
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BBProductPackageName {
    /**
     * 会话产品
     */
    @NotNull
    String TALK2KIKI = Companion.TALK2KIKI;
    /**
     * 数学产品
     */
    @NotNull
    String MIND = Companion.MIND;
    @NotNull
    String FREE_CHARACTER = Companion.FREE_CHARACTER;
    @NotNull
    String CHARACTER = Companion.CHARACTER;
    /**
     * HQY产品
     */
    @NotNull
    String HQY = Companion.HQY;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {

        @NotNull
        public static final String TALK2KIKI = "com.tech.bbs.talk2kiki";

        /**
         * Package names compare case-sensitively, so the upper-case III in this literal must be
         * kept exactly.
         */
        @NotNull
        public static final String MIND = "com.tech.bbs.mathIII";

        @NotNull
        public static final String FREE_CHARACTER = "com.tech.bbs.homeland";

        /**
         * CHARACTER does not share the com.tech.bbs root used by TALK2KIKI, MIND and
         * FREE_CHARACTER, and HQY has yet another root. A prefix check on com.tech.bbs would
         * therefore miss both.
         */
        @NotNull
        public static final String CHARACTER = "com.kid58.tiyong.characters";

        @NotNull
        public static final String HQY = "com.ailiyong.world.course";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
