/*
 * Lists string codes for the outcome of a share action, as a source-retained annotation whose
 * fields copy the literals in the nested Companion.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Business: 分享到平台的执行动作</p>
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BBShareAction {

    /**
     * 成功
     */
    @NotNull
    String SUCCESS = Companion.SUCCESS;

    /**
     * 失败
     */
    @NotNull
    String ERROR = Companion.ERROR;

    /**
     * 取消
     */
    @NotNull
    String CANCEL = Companion.CANCEL;

    /**
     * 点击
     */
    @NotNull
    String CLICK = Companion.CLICK;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The codes run from 0 to 3 but not in declaration order: CANCEL is 0, SUCCESS 1, ERROR 2 and
     * CLICK 3. The same strings appear in BBSharePlatform with other meanings, for example 1 is
     * WEIXIN there, so a value's meaning depends on where it came from.
     */
    final class Companion {

        /**
         * 成功
         */
        @NotNull
        public static final String SUCCESS = "1";

        /**
         * 失败
         */
        @NotNull
        public static final String ERROR = "2";

        /**
         * 取消
         */
        @NotNull
        public static final String CANCEL = "0";

        /**
         * 点击
         */
        @NotNull
        public static final String CLICK = "3";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
