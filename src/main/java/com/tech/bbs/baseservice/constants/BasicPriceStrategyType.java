/*
 * Names integer price strategy types as a source-retained annotation; the interface fields copy
 * the values held in the nested Companion.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 基础价格策略类型
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BasicPriceStrategyType {

    /**
     * 无效
     */
    int NONE = Companion.NONE;
    /**
     * 需要收费
     */
    int CHARGE = Companion.CHARGE;
    /**
     * 限时免费
     */
    int LIMIT_FREE = Companion.LIMIT_FREE;
    /**
     * 限时特价
     */
    int LIMIT_SPECIAL_OFFER = Companion.LIMIT_SPECIAL_OFFER;
    /**
     * 打折
     */
    int DISCOUNT = Companion.DISCOUNT;
    /**
     * 免费
     */
    int FREE = Companion.FREE;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The values are consecutive from -1: NONE -1, CHARGE 0, LIMIT_FREE 1, LIMIT_SPECIAL_OFFER 2,
     * DISCOUNT 3 and FREE 4. A check of value >= 0 separates NONE from the rest. An int field that
     * was never assigned reads 0, which is CHARGE rather than NONE. Indexing an array by value
     * needs an offset of one.
     */
    final class Companion {
        /**
         * 无效
         */
        public static final int NONE = -1;
        /**
         * 需要收费
         */
        public static final int CHARGE = 0;
        /**
         * 限时免费
         */
        public static final int LIMIT_FREE = 1;
        /**
         * 限时特价
         */
        public static final int LIMIT_SPECIAL_OFFER = 2;
        /**
         * 打折
         */
        public static final int DISCOUNT = 3;
        /**
         * 免费
         */
        public static final int FREE = 4;

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
