/*
 * Source-retained marker for payment channel codes. Only one channel, 211, is defined, and it is
 * duplicated on the interface and in its Companion singleton.
 */
package com.tech.bbs.overseas.account.base.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 支付渠道类型
 */
@Retention(value = RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
public @interface PayChannelType {

    int GOOGLE = 211;

    @NotNull
    Companion companion = Companion.INSTANCE;

    /**
     * A new channel has to be added both here and on the interface, with equal values in both
     * places.
     */
    final class Companion {

        public static final int GOOGLE = 211;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

    }

}
