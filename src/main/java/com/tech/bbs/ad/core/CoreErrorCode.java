/*
 * Turns the ad core's integer error codes into readable messages. The public constants form one
 * unbroken run from 50000 to 50035, and each has its own case in the private getError switch. That
 * switch picks a fixed text and, for a few codes, appends the caller's detail. Both
 * getErrorMessage overloads route through getError and prefix "source:", so every message starts
 * with that tag. Any other int, such as 0 or 50036, yields "source:unknown".
 */
package com.tech.bbs.ad.core;

public class CoreErrorCode {
    /**
     * Values must stay distinct compile-time constants, because each one is a case label in
     * getError; a duplicate value or a non-constant initializer would stop the switch from
     * compiling.
     */
    public static final int adIdOrContainerIsNull = 50000;
    public static final int adIdIsNull = 50001;
    public static final int adNotImplement = 50002;
    public static final int adTypeNotSupport = 50003;
    public static final int showNativeException = 50004;
    public static final int nativeNotFill = 50005;
    public static final int showTimeout = 50006;
    public static final int contextIsNotActivity = 50007;
    public static final int renderFail = 50008;
    public static final int nativeAdIsNull = 50009;
    public static final int renderViewIsNull = 50010;
    public static final int initFail = 50011;
    public static final int nativeElementNotMeet = 50012;
    public static final int containTypeNotMeet = 50013;
    public static final int rootViewWrong = 50014;
    public static final int adIdWrong = 50015;
    public static final int loadTimeout = 50016;
    public static final int notAvailable = 50017;
    public static final int activityIsNull = 50018;
    public static final int containerIsNull = 50019;
    public static final int loadImageFail = 50020;
    public static final int dataIsNull = 50021;
    public static final int initing = 50022;
    public static final int screenOff = 50023;
    public static final int inBackground = 50024;
    public static final int widthOrHeightIsZero = 50025;
    public static final int containerIsNotVisible = 50026;
    public static final int loadManagerIsNull = 50027;
    public static final int activityIsDestroyed = 50028;
    public static final int paramIsNull = 50029;
    public static final int csjVideoIsNull = 50030;
    public static final int apiNoRequiredData = 50031;  //api接口确实必要参数
    public static final int biddingRequired = 50032;  //竞价类型必须配置成bidding
    public static final int frameAtFirstTimeException = 50033;  //获取第一帧失败
    public static final int adObjectIsNull = 50034;  //广告对象为空
    public static final int requestPriceFail = 50035;  //询价失败

    /**
     * Only showNativeException, containTypeNotMeet, nativeElementNotMeet, initing and activityIsDestroyed append msg.
     * Every other case ignores it. String concatenation turns a null msg into the text "null".
     * Codes without a case fall through to "unknown".
     */
    private static String getError(int errorCode, String msg) {
        // Every branch, default included, assigns error before its break, which is what lets it be
        // returned without an initial value.
        String error;
        // Cases are not in numeric order (rootViewWrong comes before containTypeNotMeet), but each
        // ends in break, so the order has no effect on the result.
        switch (errorCode) {
            case adIdOrContainerIsNull:
                error = "广告源ID或者容器为空";
                break;
            case adIdIsNull:
                error = "广告源ID为空";
                break;
            case adNotImplement:
                error = "未接入广告";
                break;
            case adTypeNotSupport:
                error = "广告类型不支持";
                break;
            case showNativeException:
                // showNativeException is the first detail-taking case; msg follows the colon
                // verbatim, with no trimming or escaping.
                error = "自渲染广告展示异常：" + msg;
                break;
            case nativeNotFill:
                error = "自渲染广告元素为空";
                break;
            case showTimeout:
                error = "展示超时";
                break;
            case contextIsNotActivity:
                error = "要求Context为Activity";
                break;
            case renderFail:
                error = "渲染失败";
                break;
            case nativeAdIsNull:
                error = "nativeAd是空的";
                break;
            case renderViewIsNull:
                error = "渲染成功但视图为空";
                break;
            case rootViewWrong:
                error = "自渲染广告布局根视图不是指定的视图类";
                break;
            case containTypeNotMeet:
                // Here msg comes after text listing the accepted parent layout classes, so the
                // message reads as that list followed by whatever msg holds.
                error = "广告SDK中百度banner父容器当前仅支持RelativeLayout、FrameLayout、LinearLayout及其子类，当前容器为" + msg;
                break;
            case initFail:
                error = "初始化失败";
                break;
            case nativeElementNotMeet:
                error = "自渲染广告元素不满足广告位条件，当前元素：" + msg;
                break;
            case adIdWrong:
                error = "adId错误";
                break;
            case loadTimeout:
                error = "加载广告超时";
                break;
            case notAvailable:
                error = "广告过期/无效";
                break;
            case activityIsNull:
                error = "activity为空";
                break;
            case containerIsNull:
                error = "容器为空";
                break;
            case loadImageFail:
                error = "图片加载失败";
                break;
            case dataIsNull:
                error = "showNative时数据为null";
                break;
            case initing:
                error = "初始化进行中:" + msg;
                break;
            case screenOff:
                error = "屏幕暗的";
                break;
            case inBackground:
                error = "应用处于后台状态";
                break;
            case widthOrHeightIsZero:
                error = "长或者宽为0";
                break;
            case containerIsNotVisible:
                error = "广告容器不可见";
                break;
            case loadManagerIsNull:
                error = "loadManager对象为空";
                break;
            case activityIsDestroyed:
                error = "activity已被销毁, name:" + msg;
                break;
            case paramIsNull:
                error = "自媒体参数为空";
                break;
            case csjVideoIsNull:
                error = "穿山甲竖屏视频返回URL为空，联系穿山甲人员开通";
                break;
            case apiNoRequiredData:
                error = "api接口确实必要参数";
                break;
            case biddingRequired:
                error = "广告商竞价类型必须配置成bidding";
                break;
            case frameAtFirstTimeException:
                error = "获取第一帧失败";
                break;
            case adObjectIsNull:
                error = "广告对象为空";
                break;
            case requestPriceFail:
                error = "询价失败";
                break;
            // Reached only by ints with no case, since all 36 constants are covered; a new
            // constant added without a case lands here.
            default:
                error = "unknown";
                break;
        }
        return error;
    }

    public static String getErrorMessage(int errorCode) {
        // Passes "" rather than null, so detail-taking codes end with their fixed text instead of
        // the word null; e.g. getErrorMessage(50022) gives "source:" plus the initing text and
        // nothing after its colon.
        return "source:" + getError(errorCode, "");
    }

    public static String getErrorMessage(int errorCode, String msg) {
        // Example: getErrorMessage(nativeElementNotMeet, "title") returns "source:" + the fixed
        // text + "title", while getErrorMessage(adIdIsNull, "title") drops "title".
        return "source:" + getError(errorCode, msg);
    }
}
