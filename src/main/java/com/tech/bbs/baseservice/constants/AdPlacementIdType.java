/*
 * Defines the integer ids of ad placements as a source-retained annotation. Every interface field
 * copies the same-named field in the nested Companion, so callers may read either one, and the
 * compiler inlines the literal. All twenty-eight ids in Companion are distinct, so each number
 * maps back to exactly one name.
 */
package com.tech.bbs.baseservice.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Business: 广告创意位id的常量定义</p>
 * 广告创意位
 * 1：开屏
 * 2：关机屏
 * 4：欢迎页插播
 * 5：欢迎页广告位
 * 21：插页广告位
 * 24：活动广告位
 * 27：视频贴片
 * 28：视频暂停
 * 10001: 首页欢迎广告
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface AdPlacementIdType {

    int SPLASH = Companion.SPLASH;
    int SHUT_DOWN = Companion.SHUT_DOWN;
    int WELCOME_INSERT = Companion.WELCOME_INSERT;
    int WELCOME_ACTIVITY = Companion.WELCOME_ACTIVITY;
    /**
     * REST is 10 and REST_NIGHT 11, while BOX, declared between them and REST_NATIVE, is 7 and
     * REST_NATIVE is 47. Neighbouring names therefore do not imply neighbouring ids.
     */
    int REST = Companion.REST;
    int REST_NIGHT = Companion.REST_NIGHT;
    int BOX = Companion.BOX;
    int REST_NATIVE = Companion.REST_NATIVE;
    int   INTERSTITIAL = Companion.INTERSTITIAL;
    int   REWARD_VIDEO = Companion.REWARD_VIDEO;


    int VIDEO_PATCH = Companion.VIDEO_PATCH;
    int VIDEO_PAUSE = Companion.VIDEO_PAUSE;
    /**
     * WELCOME_RE is 10001, far outside the one- and two-digit range of every other id. Keep ids in
     * a map or switch rather than in an array indexed by id.
     */
    int WELCOME_RE = Companion.WELCOME_RE;
    int GAME_BUS = Companion.GAME_BUS;
    int DOWNLOAD_PAGE_AD = Companion.DOWNLOAD_PAGE_AD;
    /**
     * PC首页广告
     */
    int BANNER_A = Companion.BANNER_A;
    /**
     * BANNER_B1 to BANNER_B3 are 30, 31 and 32, and GAME_BUS follows them at 33 in Companion.
     */
    int BANNER_B1 = Companion.BANNER_B1;
    int BANNER_B2 = Companion.BANNER_B2;
    int BANNER_B3 = Companion.BANNER_B3;
    /**
     * PC -- 插页
     */
    int PC_INSERT = Companion.PC_INSERT;
    /**
     * PC -- 活动
     */
    int PC_ACTIVITY = Companion.PC_ACTIVITY;
    /**
     * PC -- 账号运营
     */
    int PC_ACCOUNT_OPERATION = Companion.PC_ACCOUNT_OPERATION;
    /**
     * PC -- VIP Banner
     */
    int VIP_BANNER_DOWN = Companion.VIP_BANNER_DOWN;
    /**
     * 绑定PC账号 -- 退出广告
     */
    int PC_EXIT = Companion.PC_EXIT;
    /**
     * -- 验证码-横幅广告
     */
    int VERIFY_BANNER = Companion.VERIFY_BANNER;

    /**
     * PC -- VIP 活动拉取
     */
    int VIP_ACTIVITY_ENTRY = Companion.VIP_ACTIVITY_ENTRY;

    /**
     * PC -- 待机广告
     */
    int STANDBY_INSERT = Companion.STANDBY_INSERT;

    /**
     * Banner
     */
    int VIP_BANNER = Companion.VIP_BANNER;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Holds the literal ids that the interface fields copy, so a change here reaches both names.
     * Because the values are constant expressions, callers compiled against an old value keep it
     * until they are rebuilt.
     */
    final class Companion {
        /**
         * 开屏
         */
        public static final int SPLASH = 1;
        /**
         * 关机屏
         */
        public static final int SHUT_DOWN = 2;
        /**
         * 欢迎页插播
         */
        public static final int WELCOME_INSERT = 4;
        /**
         * 欢迎页广告位
         */
        public static final int WELCOME_ACTIVITY = 5;
        /**
         * 默认休息广告
         */
        public static final int REST = 10;
        /**
         * 夜间休息广告
         */
        public static final int REST_NIGHT = 11;

        /**
         * BOX has no description of its own; its id 7 falls between WELCOME_ACTIVITY 5 and REST
         * 10.
         */
        public static final int BOX = 7;
        /**
         * 休息页原生广告
         */
        public static final int REST_NATIVE = 47;

        /**
         * 插页广告位
         */
        public static final int INTERSTITIAL = 21;
        /**
         * 激励视频
         */
        public static final int REWARD_VIDEO = 23;

        /**
         * PC首页广告
         */
        public static final int BANNER_A = 17;
        public static final int BANNER_B1 = 30;
        public static final int BANNER_B2 = 31;
        public static final int BANNER_B3 = 32;
        public static final int GAME_BUS = 33;


        /**
         * 活动广告位
         */
        public static final int PC_ACTIVITY = 24;
        /**
         * 视频贴片
         */
        public static final int VIDEO_PATCH = 27;
        /**
         * 视频暂停
         */
        public static final int VIDEO_PAUSE = 28;
        /**
         * PC -- 插页
         */
        public static final int PC_INSERT = 16;
        public static final int WELCOME_RE = 10001;
        /**
         * PC -- 账号运营
         */
        public static final int PC_ACCOUNT_OPERATION = 71;
        /**
         * PC -- 绑定的PC账号退出广告
         */
        public static final int PC_EXIT = 73;
        /**
         * PC -- VIP Banner
         */
        public static final int VIP_BANNER_DOWN = 72;
        /**
         * 下载页面广告
         */
        public static final int DOWNLOAD_PAGE_AD = 53;

        /**
         * 验证码-横幅广告
         */
        public static final int VERIFY_BANNER = 90;

        /**
         * PC -- VIP 活动拉取
         */
        public static final int VIP_ACTIVITY_ENTRY = 67;

        /**
         * PC -- 待机广告
         */
        public static final int STANDBY_INSERT = 78;

        /**
         * PC -- PC VIP Banner
         */
        public static final int VIP_BANNER = 66;

        /**
         * This is the single instance exposed through COMPANION, and the private constructor below
         * prevents any other. All fields are static, so the instance carries no state.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
