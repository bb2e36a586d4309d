/*
 * Names the ad content type strings, retained only in source for both Java and Kotlin so the
 * annotation is dropped at compile time; each field copies the literal from the nested Companion,
 * so AdContentType.image and Companion.image give the same value.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 广告内容类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface AdContentType {

    @NotNull
    String image = Companion.image;
    @NotNull
    String video = Companion.video;
    @NotNull
    String audio = Companion.audio;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {

        @NotNull
        public static final String image = "image";
        @NotNull
        public static final String video = "video";
        @NotNull
        public static final String audio = "audio";

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
