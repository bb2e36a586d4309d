/*
 * String constants naming where a parent center login was started. Each value begins with the same
 * prefix, followed by a dash and a section label. The Companion singleton repeats every value word
 * for word.
 */
package com.tech.bbs.pc.core.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 家长中心的登录来源
 */
@Retention(value = RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
public @interface LoginSource {

    /**
     * Because the annotation is source-retained, it only marks which strings a parameter expects.
     * The strings themselves are ordinary compile-time constants usable at runtime.
     */
    @NotNull
    String FROM_CUSTOM_SERVICE = "家长中心-联系客服";

    @NotNull
    String FROM_FEEDBACK = "家长中心-帮助反馈";

    @NotNull
    String MY_CHILDREN = "家长中心-我的宝宝";

    @NotNull
    String MY_ACCOUNT = "家长中心-登录/注册";

    @NotNull
    String REFUND = "家长中心-退款申请";

    @NotNull
    String BLACKLIST = "家长中心-禁用清单";

    @NotNull
    String EYE_CARE = "家长中心-护眼模式";

    @NotNull
    String TIME_CONTROL = "家长中心-使用时间控制";

    @NotNull
    Companion companion = Companion.instance;

    /**
     * Companion values must match the interface constants. Changing one set without the other
     * would give two different strings for the same login source.
     */
    final class Companion {

        @NotNull
        public static final String FROM_CUSTOM_SERVICE = "家长中心-联系客服";

        @NotNull
        public static final String FROM_FEEDBACK = "家长中心-帮助反馈";

        @NotNull
        public static final String MY_CHILDREN = "家长中心-我的宝宝";

        @NotNull
        public static final String MY_ACCOUNT = "家长中心-登录/注册";

        @NotNull
        public static final String REFUND = "家长中心-退款申请";

        @NotNull
        public static final String BLACKLIST = "家长中心-禁用清单";

        @NotNull
        public static final String EYE_CARE = "家长中心-护眼模式";

        @NotNull
        public static final String TIME_CONTROL = "家长中心-使用时间控制";

        /**
         * With the private constructor, this instance is the only Companion object.
         */
        static final Companion instance = new Companion();

        private Companion() {
        }

    }

}
