/*
 * Lists string ids of share targets as a source-retained annotation, with each field copying the
 * literal of its Companion counterpart.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Business: 分享的平台类型标识</p>
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BBSharePlatform {

    /**
     * QQ
     */
    @NotNull
    String QQ = Companion.QQ;

    /**
     * QQ空间
     */
    @NotNull
    String QZONE = Companion.QZONE;

    /**
     * 微信
     */
    @NotNull
    String WEIXIN = Companion.WEIXIN;

    /**
     * 微信朋友圈
     */
    @NotNull
    String WEIXIN_CIRCLE = Companion.WEIXIN_CIRCLE;

    /**
     * 微信小程序
     */
    @NotNull
    String WEIXIN_MINI = Companion.WEIXIN_MINI;

    /**
     * 微博
     */
    @NotNull
    String SINA = Companion.SINA;

    /**
     * 全部
     */
    @NotNull
    String ALL = Companion.ALL;

    /**
     * 分享面板
     */
    @NotNull
    String SHARE_BOARD = Companion.SHARE_BOARD;

    /**
     * 跳转到浏览器
     */
    @NotNull
    String OPEN_BROWSER = Companion.OPEN_BROWSER;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Ids 0 to 6 name single targets or ALL, while the share panel uses 1000 and the browser 100.
     * All nine values differ. Because they are strings, compare values read at run time with
     * equals. Sorting them as text puts 100 and 1000 before 2.
     */
    final class Companion {

        /**
         * QQ
         */
        @NotNull
        public static final String QQ = "3";

        /**
         * QQ空间
         */
        @NotNull
        public static final String QZONE = "4";

        /**
         * 微信
         */
        @NotNull
        public static final String WEIXIN = "1";

        /**
         * 微信朋友圈
         */
        @NotNull
        public static final String WEIXIN_CIRCLE = "2";

        /**
         * 微信小程序
         */
        @NotNull
        public static final String WEIXIN_MINI = "6";

        /**
         * 微博
         */
        @NotNull
        public static final String SINA = "5";

        /**
         * 全部
         */
        @NotNull
        public static final String ALL = "0";

        /**
         * 分享面板
         */
        @NotNull
        public static final String SHARE_BOARD = "1000";

        /**
         * 跳转到浏览器
         */
        @NotNull
        public static final String OPEN_BROWSER = "100";

        /**
         * This is the single instance behind COMPANION; the private constructor prevents others,
         * and no field depends on the instance.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
