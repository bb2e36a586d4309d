/*
 * Lists the keys under which values are kept in key-value storage, as a source-retained annotation
 * whose fields copy the literals in the nested Companion.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Business: sp存储的key的值</p>
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BusinessSpKey {

    /**
     * AIOLOS_PRODUCT_DEVICE_ID and SCHEME_URL_PARAMS have no description at this level; their
     * meaning is documented only in Companion.
     */
    @NotNull
    String AIOLOS_PRODUCT_DEVICE_ID = Companion.AIOLOS_PRODUCT_DEVICE_ID;

    @NotNull
    String SCHEME_URL_PARAMS = Companion.SCHEME_URL_PARAMS;

    /**
     * 网络环境上报 缓存记录
     */
    @NotNull
    String FAST_NETWORK_INFO_COLLECT = Companion.FAST_NETWORK_INFO_COLLECT;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Each key literal is identical to its constant name. Renaming a constant while leaving its
     * literal alone keeps stored values reachable. Changing a literal leaves values written under
     * the old key unread.
     */
    final class Companion {

        /**
         * 产品设备ID
         */
        @NotNull
        public static final String AIOLOS_PRODUCT_DEVICE_ID = "AIOLOS_PRODUCT_DEVICE_ID";

        /**
         * 唤端的URL参数
         */
        @NotNull
        public static final String SCHEME_URL_PARAMS = "SCHEME_URL_PARAMS";

        /**
         * 网络环境上报 缓存记录
         */
        @NotNull
        public static final String FAST_NETWORK_INFO_COLLECT = "FAST_NETWORK_INFO_COLLECT";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
