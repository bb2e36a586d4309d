/*
 * Source-only annotation whose string constants name where a URL points: network, local storage or
 * bundled assets.
 */
package com.tech.bbs.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface UrlSourceType {

    /**
     * 网络 url
     */
    @NotNull
    String NETWORK = "network";

    /**
     * 本地 url
     */
    @NotNull
    String STORAGE = "storage";

    /**
     * assets 中的文件
     */
    @NotNull
    String ASSETS = "assets";

    /**
     * Repeats the three values as static final fields, with one private instance.
     */
    final class Companion {
        @NotNull
        public static final String NETWORK = "network";

        /**
         * 本地 url
         */
        @NotNull
        public static final String STORAGE = "storage";

        /**
         * assets 中的文件
         */
        @NotNull
        public static final String ASSETS = "assets";

        static final Companion INSTANCE = new Companion();
        private Companion(){}
    }

    /**
     * The single Companion instance, so the constants are also reachable as companion.NETWORK and
     * the like.
     */
    @NotNull
    Companion companion = Companion.INSTANCE;
}
