/*
 * Lists the string keys used to look up entries in a configuration table, as a source-retained
 * annotation whose fields each copy the literal of the same-named field in the nested Companion.
 * Some fields qualify the source as BBConfigKey.Companion and others as plain Companion. Both name
 * the same class, so the values match either way. The literal is what identifies an entry, and
 * several literals differ in wording from their constant names. When tracing a key back from
 * stored data, search by the literal.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 配置表的常量key
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BBConfigKey {
    /**
     * 是否需要上传网络环境信息
     */
    @NotNull
    String MATRIX_NET_INFO_COLLECT_SWITCH = BBConfigKey.Companion.MATRIX_NET_INFO_COLLECT_SWITCH;

    /**
     * 业务推荐位
     */
    @NotNull
    String MATRIX_BUSINESS_RECOMMEND = Companion.MATRIX_BUSINESS_RECOMMEND;

    /**
     * 热修复
     */
    @NotNull
    String MATRIX_HOT_FIX = BBConfigKey.Companion.MATRIX_HOT_FIX;

    /**
     * 插页广告跳转至VIP支付页面
     */
    @NotNull
    String MATRIX_AD_INTERSTITIAL_VIP_BTN = BBConfigKey.Companion.MATRIX_AD_INTERSTITIAL_VIP_BTN;

    /**
     * 更新配置
     */
    @NotNull
    String MATRIX_JALNOREN_UPDATE = BBConfigKey.Companion.MATRIX_JALNOREN_UPDATE;

    /**
     * bugly热修复
     */
    @NotNull
    String MATRIX_BUGLY_STATE = BBConfigKey.Companion.MATRIX_BUGLY_STATE;

    /**
     * 休息页故事音频播放的开关配置
     */
    @NotNull
    String MATRIX_REST_STORY_AUDIO = BBConfigKey.Companion.MATRIX_REST_STORY_AUDIO;

    /**
     * 退订是否需要勾选协议
     */
    @NotNull
    String MATRIX_UN_SUBSCRIPTION_NEED_CHECK_PROTOCOL = BBConfigKey.Companion.MATRIX_UN_SUBSCRIPTION_NEED_CHECK_PROTOCOL;

    /**
     * VIP提示底部福利
     */
    @NotNull
    String MATRIX_VIP_TIP_BOTTOM_WELFARE = BBConfigKey.Companion.MATRIX_VIP_TIP_BOTTOM_WELFARE;

    /**
     * PC端商城配置
     */
    @NotNull
    String MATRIX_PC_MALL_CONFIG = BBConfigKey.Companion.MATRIX_PC_MALL_CONFIG;

    /**
     * 支付成功后的操作
     */
    @NotNull
    String MATRIX_VIP_PAY_SUCCESS_OPERATION = BBConfigKey.Companion.MATRIX_VIP_PAY_SUCCESS_OPERATION;

    /**
     * VIP 支付
     */
    @NotNull
    String MATRIX_VIDEO_VIP_PAY = BBConfigKey.Companion.MATRIX_VIDEO_VIP_PAY;

    /**
     * 应用内商城通用配置
     */
    @NotNull
    String MATRIX_IN_APP_SHOP_COMMON = BBConfigKey.Companion.MATRIX_IN_APP_SHOP_COMMON;

    /**
     * 第三方应用跳转时，显示警告弹窗
     */
    @NotNull
    String MATRIX_SHOW_THIRD_PARTY_APP_LAUNCH_WARNING = BBConfigKey.Companion.MATRIX_SHOW_THIRD_PARTY_APP_LAUNCH_WARNING;

    /**
     * 应用内商城会员链接跳转开关
     */
    @NotNull
    String MATRIX_IN_APP_SHOP_VIP_LINK = BBConfigKey.Companion.MATRIX_IN_APP_SHOP_VIP_LINK;

    /**
     * 评价弹窗奖励机会
     */
    @NotNull
    String MATRIX_RATE_REWARD = Companion.MATRIX_RATE_REWARD;
    /**
     * PC客服中心展示开关
     */
    @NotNull
    String MATRIX_PC_CUSTOMER_SERVICE_SWITCH = Companion.MATRIX_PC_CUSTOMER_SERVICE_SWITCH;
    /**
     * MATRIX_PC_DEFAULT_REST_TIME 默认休息时间
     */
    @NotNull
    String MATRIX_PC_DEFAULT_REST_TIME = Companion.MATRIX_PC_DEFAULT_REST_TIME;

    /**
     * MATRIX_VIVO_SELF_UPDATE, MATRIX_SHARE_LOGIN_CONFIG and MATRIX_OPEN_HALF_SHEET_GOOGLE_MARKET
     * carry no description here; their meaning rests only on their key literals in Companion.
     */
    @NotNull
    String MATRIX_VIVO_SELF_UPDATE = Companion.MATRIX_VIVO_SELF_UPDATE;

    @NotNull
    String MATRIX_SHARE_LOGIN_CONFIG = Companion.MATRIX_SHARE_LOGIN_CONFIG;

    /**
     * B3定制
     */
    @NotNull
    String MATRIX_B3_VIP = Companion.MATRIX_B3_VIP;
    /**
     * 欢迎页左下角运营位
     */
    @NotNull
    String MATRIX_WELCOME_PAGE_OPERATIONS = Companion.MATRIX_WELCOME_PAGE_OPERATIONS;

    @NotNull
    String MATRIX_OPEN_HALF_SHEET_GOOGLE_MARKET = Companion.MATRIX_OPEN_HALF_SHEET_GOOGLE_MARKET;

    /**
     * Exposes the single Companion instance. Its fields are static, so the instance holds no state
     * and the keys are read through the class.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Each literal is matrix_ followed by mixed-case words joined by underscores. When compared
     * with String.equals, case counts, so matrix_hot_fix would not match matrix_Hot_Fix.
     */
    final class Companion {

        @NotNull
        public static final String MATRIX_NET_INFO_COLLECT_SWITCH = "matrix_Net_Info_Collect_Switch";

        @NotNull
        public static final String MATRIX_BUSINESS_RECOMMEND = "matrix_Business_Recommend";

        @NotNull
        public static final String MATRIX_HOT_FIX = "matrix_Hot_Fix";

        @NotNull
        public static final String MATRIX_AD_INTERSTITIAL_VIP_BTN = "matrix_Ad_Interstitial_Vip_Btn";

        /**
         * Declared before MATRIX_JALNOREN_UPDATE here but after it above; order has no effect
         * because lookup is by name.
         */
        @NotNull
        public static final String MATRIX_BUGLY_STATE = "matrix_Bugly_State";

        /**
         * Both the constant name and the key spell JalnoRen with this casing; keep them in step if
         * either is renamed.
         */
        @NotNull
        public static final String MATRIX_JALNOREN_UPDATE = "matrix_JalnoRen_Update";

        @NotNull
        public static final String MATRIX_REST_STORY_AUDIO = "matrix_Rest_Story_Audio";

        @NotNull
        public static final String MATRIX_UN_SUBSCRIPTION_NEED_CHECK_PROTOCOL = "matrix_UnSubscription_Need_Check_Protocol";

        @NotNull
        public static final String MATRIX_VIP_TIP_BOTTOM_WELFARE = "matrix_VIP_Tip_Bottom_Welfare";

        @NotNull
        public static final String MATRIX_PC_MALL_CONFIG = "matrix_PC_Mall_Config";

        @NotNull
        public static final String MATRIX_VIP_PAY_SUCCESS_OPERATION = "matrix_VIP_Pay_Success_Operation";

        @NotNull
        public static final String MATRIX_VIDEO_VIP_PAY = "matrix_Video_Vip_Pay";

        @NotNull
        public static final String MATRIX_IN_APP_SHOP_COMMON = "matrix_InAppShop_Common";

        @NotNull
        public static final String MATRIX_SHOW_THIRD_PARTY_APP_LAUNCH_WARNING = "matrix_Show_ThirdPartyApp_Launch_Warning";

        @NotNull
        public static final String MATRIX_IN_APP_SHOP_VIP_LINK = "matrix_InAppShop_VipLink";

        /**
         * The key reads matrix_Comment_Popup_Reward although the constant is MATRIX_RATE_REWARD,
         * so only the literal, not the name, has to match the stored entry.
         */
        @NotNull
        public static final String MATRIX_RATE_REWARD = "matrix_Comment_Popup_Reward";

        /**
         * The literal matrix_PC_CS_Switch is shorter than the constant name
         * MATRIX_PC_CUSTOMER_SERVICE_SWITCH, so search for this exact string when looking for the
         * entry.
         */
        @NotNull
        public static final String MATRIX_PC_CUSTOMER_SERVICE_SWITCH = "matrix_PC_CS_Switch";
        @NotNull
        public static final String MATRIX_PC_DEFAULT_REST_TIME = "matrix_PC_DefaultRestTime";
        @NotNull
        public static final String MATRIX_VIVO_SELF_UPDATE = "matrix_Vivo_Self_Update";

        @NotNull
        public static final String MATRIX_SHARE_LOGIN_CONFIG = "matrix_ShareLoginConfig";

        @NotNull
        public static final String MATRIX_B3_VIP = "matrix_B3_VIP";

        /**
         * The constant name stops at OPERATIONS, but the key spells out
         * Welcome_Page_Bottom_Left_Operations in full.
         */
        @NotNull
        public static final String MATRIX_WELCOME_PAGE_OPERATIONS = "matrix_Welcome_Page_Bottom_Left_Operations";

        @NotNull
        public static final String MATRIX_OPEN_HALF_SHEET_GOOGLE_MARKET = "matrix_Open_Half_Sheet_Google_Market";

        /**
         * This is the only instance, referenced by COMPANION; the private constructor prevents any
         * other.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

}
