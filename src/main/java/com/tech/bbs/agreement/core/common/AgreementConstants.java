/*
 * Constants shared across the agreement module: the log tag, the confirmation request code, the
 * Chinese titles of the six documents, a default timeout, cache keys for protocol state, and the
 * HTML file name of each document, with overseas versions of the privacy and user agreements. Each
 * holder class has a private constructor and exposes one INSTANCE, matching how other classes here
 * are reached through INSTANCE fields.
 */
package com.tech.bbs.agreement.core.common;

import org.jetbrains.annotations.NotNull;

public final class AgreementConstants {
    @NotNull
    public final static AgreementConstants INSTANCE = new AgreementConstants();

    // 日志标签

    @NotNull
    public final static String LOG_TAG = "[agreement]";

    /**
     * The confirmation screen answers under this request code: RESULT_OK is agreed, anything else
     * refused (SplashAct handles it).
     */
    public final static int PRIVACY_CONFIRM_REQUEST_CODE = 10010;

    // 协议标题

    @NotNull
    public final static String USER_AGREEMENT_TITLE = "用户服务协议";

    @NotNull
    public final static String PRIVACY_POLICY_TITLE = "用户隐私政策";

    @NotNull
    public final static String CHILDREN_PRIVACY_TITLE = "儿童隐私保护指引";

    @NotNull
    public final static String PERSONAL_INFO_LIST_TITLE = "个人信息收集清单";

    @NotNull
    public final static String THIRD_PARTY_LIST_TITLE = "第三方信息共享清单";

    @NotNull
    public final static String PRIVACY_SUMMARY_TITLE = "隐私政策摘要";


    private AgreementConstants() {
    }


    // 默认配置值

    public static final class Limits {
        /**
         * The value is in milliseconds, so 4000 means four seconds.
         */
        public static final int DEFAULT_TIMEOUT_MS = 4000;
        @NotNull
        public final static Limits INSTANCE = new Limits();

        private Limits() {
        }
    }


    // 协议缓存Key

    public static final class ProtocolKeys {
        @NotNull
        public final static ProtocolKeys INSTANCE = new ProtocolKeys();

        private ProtocolKeys() {
        }

        /**
         * These are cache keys: changing a string stops it matching entries written under the old
         * one.
         */
        @NotNull
        public final static String PROTOCOL_INFO_PRIVACY = "PROTOCOL_INFO_PRIVACY";

        @NotNull
        public final static String PROTOCOL_INFO_USER = "PROTOCOL_INFO_USER";

        @NotNull
        public final static String PROTOCOL_UPDATE_PRIVACY = "PROTOCOL_UPDATE_PRIVACY";

        @NotNull
        public final static String PROTOCOL_UPDATE_USER = "PROTOCOL_UPDATE_USER";

        @NotNull
        public final static String LAST_OPEN_VERSION_CODE = "LAST_OPEN_VERSION_CODE";

        @NotNull
        public final static String ENABLE_USER_INFO = "ENABLE_USER_INFO";
    }

    // HTML页面文件名

    public static final class HtmlPages {
        private HtmlPages() {
        }

        /**
         * The privacy and user agreements each have a domestic file and an _overseas file; the
         * other four documents have one file each.
         */
        @NotNull
        public final static String PRIVACY_AGREEMENT_HTML = "privacy_agreement.html";

        @NotNull
        public final static String USER_AGREEMENT_HTML = "user_agreement.html";

        @NotNull
        public final static String PRIVACY_AGREEMENT_OVERSEAS_HTML = "privacy_agreement_overseas.html";

        @NotNull
        public final static String USER_AGREEMENT_OVERSEAS_HTML = "user_agreement_overseas.html";

        @NotNull
        public final static String KIDS_GUIDELINES_HTML = "kids_guidelines.html";

        @NotNull
        public final static String PERSONAL_INFO_COLLECT_LIST_HTML = "personal_info_collect_list.html";

        @NotNull
        public final static String THIRD_INFO_COLLECT_LIST_HTML = "third_info_collect_list.html";

        @NotNull
        public final static String PRIVACY_SUMMARY_HTML = "privacy_summary.html";

        @NotNull
        public final static HtmlPages INSTANCE = new HtmlPages();

    }

}
