/*
 * Placement ids for each ad slot in the app, kept as numeric strings and compared as text, so "1"
 * and "01" would be different slots. The constants of an interface are public, static and final,
 * and no two of them here share a value.
 */
package com.tech.bbs.ad.core;

public interface BBAdType {
    /**
     * 开屏广告位
     */
    String SPLASH = "1";

    /**
     * 开屏退出广告带
     */
    String EXIT_SPLASH = "2";

    /**
     * 四图文广告位
     */
    String WELCOME_FOUR_LOGO = "10001";

    /**
     * 九宫格广告位
     */
    String NINE_LOGO = "10002";

    String MV_LEFT_RECOMMEND = "10003";

    String WEB_BUS = "10004";

    String GAME_TRAIN = "10005";

    /**
     * 本地盒子
     */
    String LOCAL_BOX = "10006";

    /**
     * 伴视广告
     */
    String ACCOMPANYING_WE_MEDIA = "10007";

    /**
     * 网络banner
     * */
    String WEB_BUS_BANNER = "10008";

    /**
     * Ids are not grouped by number: this standby interstitial uses "78", far from INTERSTITIAL
     * "21".
     */
    String STANDBY_INTERSTITIAL = "78";

    /**
     * 插屏广告位
     */
    String INTERSTITIAL = "21";

    /**
     * 文件下载页信息流
     */
    String DOWNLOAD_PAGE_NATIVE = "53";

    /**
     * banner广告位
     */
    String BANNER = "17";

    /**
     * 锁屏
     */
    String REST_PAGE = "10";

    /**
     * mv-视频流前
     */
    String LIST_FEED = "26";

    /**
     * mv-非流前
     */
    String SMALL_SCREEN_PRE_ROLL = "25";

    /**
     * mv-视频激励
     */
    String REWARD_VIDEO = "23";

    /**
     * WELCOME-激励
     */
    String REWARD_ALTERNATE = "33";

    /**
     * mv-视频暂停帧
     */
    String MV_PAUSE_ROLL = "28";

    /**
     * mv-视频前置广告
     */
    String MV_PRE_ROLL = "27";

    /**
     * MV悬挂入口
     */
    String MV_SUSPENSION_ENTRANCE = "10018";

    /**
     * 欢迎页-快捷活动入口
     */
    String WELCOME_ACTIVITY_ENTRANCE = "5";
    String FLOATING_WINDOW = "52";

    /**
     * 闪屏广告位
     */
    String WELCOME_INTERSTITIAL = "4";

    /**
     * 锁屏
     */
    String REST_PAGE_NIGHT = "11";

    //自渲染-广告位编排
    String LARGE_SCREEN_BANNER = "41";
    /**
     * Variants of one slot have unrelated ids: SMALL_SCREEN_BANNER is "42", its B1 form "61" and
     * its B3 form "43", so look the id up instead of deriving it.
     */
    String LARGE_SCREEN_BANNER_B1 = "62";
    String SMALL_SCREEN_BANNER = "42";
    String SMALL_SCREEN_BANNER_B1 = "61";
    String MINI_PROGRAM_BANNER_B1 = "63";
    String SMALL_SCREEN_BANNER_B3 = "43";
    String LARGE_SCREEN_BANNER_B3 = "46";
    String MINI_PROGRAM_BANNER_B3 = "50";
    String LARGE_SCREEN_PRE_ROLL = "44";
    String LARGE_SCREEN_INTERSTITIAL = "45";
    String MINI_PROGRAM_BANNER = "48";
    String REST_PAGE_NATIVE = "47";
    String MINI_PROGRAM_SPLASH = "49";
    /**
     * The vertical mini program splash has its own id, "79", separate from MINI_PROGRAM_SPLASH
     * "49".
     */
    String MINI_PROGRAM_SPLASH_VERTICAL = "79";

    String VIP_CENTER_BANNER = "66";
    String VIP_CENTER_ACTIVITY_ENTRANCE = "67";

    /**
     * 悬浮Banner
     */
    String FLOATING_BANNER = "68";

    String STARTUP_BANNER = "70";

    /**
     * BANNER_B1 to BANNER_B3 take the consecutive ids "30", "31" and "32", separate from BANNER
     * "17".
     */
    String BANNER_B1 = "30";

    String BANNER_B2 = "31";

    String BANNER_B3 = "32";

    /**
     * 国际广告
     */
    String INTERNATIONAL_NATIVE = "65";

    String MV_FLOAT_NATIVE = "64";

    /**
     * 家长中心 家长精灵-插屏广告
     */
    String PARENT_CENTER_INTERSTITIAL = "16";

    /**
     * The parent center entrance "24" sits apart from the parent center interstitial "16" and exit
     * "73".
     */
    String PARENT_CENTER_ACTIVITY_ENTRANCE = "24";

    /**
     * 家长中心 退出广告
     */
    String PARENT_CENTER_EXIT = "73";

    /**
     * 运营入口
     */
    String VIP_CENTER_OPERATIONAL_ENTRANCE = "72";

    /**
     * 家长中心 家长精灵-【家长中心】页面底部大图
     */
    String PARENT_CENTER_LARGE_BANNER = "71";

    /**
     * VIP支付成功页推荐位
     */
    String VIP_CENTER_PAYMENT_SUCCESS_RECOMMEND = "10010";

    /**
     * 休息故事主页面推荐位
     */
    String REST_STORY_RECOMMEND = "10009";
    /**
     * 课程包主页面推荐位
     */
    String SUBJECT_PACKAGE_RECOMMEND = "91";
}
