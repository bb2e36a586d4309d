/*
 * Static helpers that report AIO platform statistics: each method forwards one fixed event key
 * from the constants below, plus its arguments as strings, to AnalysisManager.recordEvent.
 * Booleans are turned into Chinese labels before sending. recordVideoDuration alone is throttled
 * through the Once library, so repeated calls in a short window report once. No state is kept
 * besides the key constants and the Once marker for the duration key.
 */
package com.tech.bbs.eshop.analyse;

import com.tech.bbs.base.proxy.AnalysisManager;

import jonathanfinerty.once.Once;

/**
 * AIO平台数据统计
 */
public class EshopAioManager {

    /**
     * Event keys passed as the first argument to AnalysisManager.recordEvent, and each method
     * below uses exactly one of them. They are public and not final, so reassigning one changes
     * what every later call with that key sends.
     */
    public static String KEY_IMAGE_LOAD = "OB7A17D22_4600_9786_E3FF_194209D2A411";
    public static String KEY_ITEM_CLICK = "Q68199198_8ABA_E724_48CF_31295F79491D";
    public static String KEY_PAY_SUCCESS = "GB6E37DD0_7034_B65B_ADF3_9D9FBEF93CE0";

    public static String KEY_DETAIL_SHOW = "D474CBB91_88EC_F0DA_CEAF_3EA5E1FEC071";
    public static String KEY_BOTTOM_BANNER_SHOW = "V0A4B5F43_9D11_5E55_8064_57A4E51CF9D3";
    public static String KEY_BOTTOM_BANNER_CLICK = "XCECFC69F_EB5E_BF32_11E9_8327ACFECB13";
    public static String VIDEO_START = "E7C7194B4_7EF7_D959_536B_3B89E36B9A66";
    public static String VIDEO_END = "XFEDA2E15_A220_2713_1D27_E66600BF8785";
    public static String VIDEO_DURATION = "M3476D50F_A24F_EF44_7801_9EDC076988F0";

    public static String KEY_DETAIL_CLICK = "J523852AF_304F_13DF_5EB5_7E742E7E86CB";
    public static String KEY_PAY_FAIL = "ICF37EEBE_2222_9397_1150_3662E52D6F94";

    public static String KEY_REQUEST_DATA = "NB8A693AE_398E_9E21_82C4_72FCD47125C1";
    public static String KEY_ITEM_CLICK_FEED_BACK = "F7F0EDE7A_61FE_CC40_0CBF_63188C5CA9E7";

    public static String KEY_IMAGE_REQUEST = "D97F99F36_E4F4_E550_12D2_0FC5FD0BDF3B";
    public static String KEY_EXPO_HOME = "VD4C24ED1_589E_99FC_4795_C439115D4FBF";

    /**
     * 图片加载
     * 共用同一个埋点，其中一个参数：“是否成功”
     *
     * @param success 两个值，特点是这种，成功/ 失败
     * @param url     图片的url
     */
    public static void recordImageLoad(boolean success, String url) {
        // success picks the label: true sends "成功" and false sends "失败", followed by the url
        // unchanged.
        AnalysisManager.recordEvent(KEY_IMAGE_LOAD, success ? "成功" : "失败", url);
    }

    /**
     * 图片加载 请求量
     */
    public static void recordHomeImageRequest() {
        // Sends the key alone with no extra values.
        AnalysisManager.recordEvent(KEY_IMAGE_REQUEST);
    }

    /**
     * 首页 展示量
     */
    public static void recordHomePageExpo(String id) {
        AnalysisManager.recordEvent(KEY_EXPO_HOME, id);
    }

    /**
     * 每张图片点击 量
     */
    public static void recordHomeItemClick(String position, String thirdId) {
        // Values follow the key in the order given: position, then thirdId.
        AnalysisManager.recordEvent(KEY_ITEM_CLICK, position, thirdId);
    }


    /**
     * 购买成功
     *
     * @param thirdId String
     */
    public static void recordPaySuccess(String thirdId) {
        AnalysisManager.recordEvent(KEY_PAY_SUCCESS, thirdId);
    }


    /**
     * 详情页展示量
     *
     * @param thirdId 是thirdId
     */
    public static void recordDetailShow(String thirdId) {
        AnalysisManager.recordEvent(KEY_DETAIL_SHOW, thirdId);
    }

    /**
     * 详情页播放开始
     *
     * @param thirdId 是thirdId
     */
    public static void recordVideoBegin(String thirdId) {
        AnalysisManager.recordEvent(VIDEO_START, thirdId);
    }

    /**
     * 详情页播放播完成
     *
     * @param thirdId 是thirdId
     */
    public static void recordVideoEnd(String thirdId, boolean isDrag) {
        // isDrag adds a third value: true gives "有拖动行为" and false gives "无拖动行为".
        AnalysisManager.recordEvent(VIDEO_END, thirdId, isDrag ? "有拖动行为" : "无拖动行为");
    }

    /**
     * 详情页播放播完成还有播放时间长度
     *
     * @param thirdId 是thirdId
     */
    public static void recordVideoDuration(String thirdId, long currentDuration) {
        // Once.beenDone(50L, key) is true when the key was marked done within the last 50 ms, so a
        // second call in that window returns without recording. For example, calls at 0 ms and 30
        // ms send one event, and a call at 80 ms sends another.
        if (Once.beenDone(50L, VIDEO_DURATION)) {
            return;
        }
        // The mark is set only for an accepted call, so the 50 ms window starts from the last
        // event actually sent; skipped calls never move it.
        Once.markDone(VIDEO_DURATION);
        // currentDuration is sent as its decimal string, so 12500 becomes "12500"; the unit is
        // whatever the caller passes.
        AnalysisManager.recordEvent(VIDEO_DURATION, thirdId, String.valueOf(currentDuration));
    }

    /**
     * 底部banner展示量
     *
     * @param position       当前播放视频 商品id
     * @param recommendMedia 推荐视频列表中的商品id(有就写，没有传 空字符串 )
     */
    public static void recordBottomBannerShow(String position, String recommendMedia) {
        AnalysisManager.recordEvent(KEY_BOTTOM_BANNER_SHOW, position, recommendMedia);
    }

    /**
     * 详情底部banner点击量
     *
     * @param position       当前播放视频 商品id
     * @param recommendMedia 推荐视频列表中的商品id(有就写，没有传 空字符串 )
     */
    public static void recordBottomBannerClick(String position, String recommendMedia) {
        AnalysisManager.recordEvent(KEY_BOTTOM_BANNER_CLICK, position, recommendMedia);
    }


    /**
     * 详情页点击机位点击率
     *
     * @param position 哪一个
     * @param thirdid  商品id
     */
    public static void recordBtnClick(String position, String thirdid) {
        AnalysisManager.recordEvent(KEY_DETAIL_CLICK, position, thirdid);
    }

    /**
     * 购买失败
     *
     * @param thirdId String
     */
    public static void recordPayFail(String thirdId) {
        AnalysisManager.recordEvent(KEY_PAY_FAIL, thirdId);
    }


    /**
     * @param url     请求地址
     * @param message 结果
     */
    public static void recordRequest(String url, String message) {
        AnalysisManager.recordEvent(KEY_REQUEST_DATA, url, message);
    }


    public static void recordHomeItemClickFeedback(String aioInfo, String action) {
        // A null aioInfo falls back to action. For example, aioInfo null and action "42" sends "42",
        // "42".
        AnalysisManager.recordEvent(KEY_ITEM_CLICK_FEED_BACK, aioInfo == null ? action : aioInfo, action);
    }
}
