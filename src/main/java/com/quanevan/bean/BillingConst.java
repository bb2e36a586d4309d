/*
 * Groups the billing string constants: a log tag, an event key, preference keys for purchase and
 * no-ad states, a pre-register item key, and result codes.
 */
package com.quanevan.bean;

public final class BillingConst {
    /**
     * Callers never need this instance, because every member is static and the private constructor
     * stops other instances from being made.
     */
    public static final BillingConst INSTANCE = new BillingConst();

    public static final String TAG = "BillingManager";

    public static final String EVENT_PAY_SUCCESS = "V362A5366_C127_70C8_2CAF_89FC1C890C31";
    // google billing
    public static final String SUBS_BASIC_OFFER_TAG = "basic";
    /**
     * 正式环境约定凭证
     */
    public static final String SP_PLAY_PASS_MEMBER = "plugin_google_purchases_play_pass";
    /**
     * 测试环境约定凭证
     */
    public static final String SP_PLAY_PASS_MEMBER_TEST = "plugin_google_purchases_play_pass_test";
    /**
     * 订阅vip code
     */
    public static final String SP_SUBSCRIBE_VIP = "plugin_google_purchases_subscribe_vip";
    /**
     * 解锁全部code
     */
    public static final String SP_UNLOCK_ALL = "plugin_google_purchases_unlock_all";
    // <editor-fold description="广告 无广告 prs配置">
    /**
     * sp的dex的广告无广告字段
     */
    public static final String SP_NO_AD_STATE = "PLUGIN_GOOGLEPLAYNB0_NOAD";
    /**
     * 无广告pre配置key
     */
    public static final String NO_AD_ITEM_PRE_REGISTER =
            "remove_ads_7days";

    // </editor-fold>

    private BillingConst() {}

    /**
     * Result codes are strings, not ints: FAIL is "0", SUCCESS "1", CANCEL "2", and NO_CONNECTED
     * "3" marks a billing call made while billing is not connected.
     */
    public static final class Result {
        public static final Result INSTANCE = new Result();

        public static final String SUCCESS = "1";
        public static final String CANCEL = "2";
        public static final String FAIL = "0";
        /**
         * google billing未连接
         */
        public static final String NO_CONNECTED = "3";

        private Result() {}
    }
}
