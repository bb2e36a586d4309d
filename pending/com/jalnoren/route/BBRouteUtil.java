/*
 * Sets up app routing by registering the route tables and then installing a route callback that
 * pairs each request with a tracking value. Before a request runs, the callback looks up a
 * tracking value from its classify and action name and stores it on the request under a private
 * parameter. After the response, it reads that parameter back from the same request and sends it.
 * The other static methods pass protocol URLs to BBRoute, read the callbackName and callbackType
 * parameters from a request, and show a toast for unimplemented actions in debug builds.
 */
package com.jalnoren.route;

import android.text.TextUtils;

import com.jalnoren.plugins.pao.TrackingPlugin;
import com.jalnoren.route.routetable.RouteTableBc;
import com.jalnoren.route.routetable.RouteTableC6;
import com.jalnoren.route.routetable.RouteTableD9;
import com.jalnoren.route.routetable.RouteTableDa;
import com.jalnoren.route.routetable.RouteTableEb;
import com.jalnoren.route.routetable.RouteTableI8;
import com.jalnoren.route.routetable.RouteTableIb;
import com.jalnoren.route.routetable.RouteTableIc;
import com.jalnoren.route.routetable.RouteTableK1;
import com.jalnoren.route.routetable.RouteTableL8;
import com.jalnoren.route.routetable.RouteTableMe;
import com.jalnoren.route.routetable.RouteTableN3;
import com.jalnoren.route.routetable.RouteTableN5;
import com.jalnoren.route.routetable.RouteTablePb;
import com.jalnoren.route.routetable.RouteTableS5;
import com.jalnoren.route.routetable.RouteTableS8;
import com.jalnoren.route.routetable.RouteTableTe;
import com.jalnoren.route.routetable.RouteTableV;
import com.jalnoren.route.routetable.RouteTableWc;
import com.jalnoren.route.routetable.RouteTableWe;
import com.jalnoren.route.routetable.RouteTableX1;
import com.jalnoren.route.routetable.RouteTableXb;
import com.jalnoren.route.routetable.RouteTableY9;
import com.jalnoren.route.routetable.RouteTableZe;
import com.jalnoren.utils.DebugToast;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteCallback;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;

/**
 * Describe 路由跳转
 */
public class BBRouteUtil {
    /**
     * Classify names a request can carry; onRouteRequest joins the request's classify into its
     * tracking lookup key.
     */
    public static final String CLASSIFY_UTIL = "util"; /// 工具
    public static final String CLASSIFY_MUSIC = "music"; /// 音乐/音效
    public static final String CLASSIFY_RECORD = "record"; /// 数据存储
    public static final String CLASSIFY_AD = "ad"; /// 广告
    public static final String CLASSIFY_BASE = "base"; /// 基础
    public static final String CLASSIFY_INAPPORDER = "inAppOrder"; /// 支付
    public static final String CLASSIFY_WORLD = "world";
    public static final String CLASSIFY_BUSINESS = "business";
    public static final String CLASSIFY_PUSH = "push";/// 推送
    public static final String CLASSIFY_FILE = "file"; /// 文件
    public static final String CLASSIFY_BUGLY = "bugly"; /// bugly
    public static final String CLASSIFY_DOWNLOADMANAGER = "download"; /// 下载管理器
    public static final String CLASSIFY_ANALYSUS = "analysis"; /// 分析
    public static final String CLASSIFY_HARDWARE = "hardware"; /// 硬件信息
    public static final String CLASSIFY_GAME = "game"; /// 游戏跳转
    public static final String CLASSIFY_ACCOUNT = "account";/// 登陆
    public static final String CLASSIFY_CUSTOM = "custom";/// 自定义
    public static final String CLASSIFY_SOUND_EVALUATION = "soundevaluation";/// 发音评测
    public static final String CLASSIFY_REST = "rest";/// rest
    public static final String CLASSIFY_BUNDLE = "bundle";/// bundle
    public static final String CLASSIFY_CAMERA = "camera";/// 拍照相机
    public static final String CLASSIFY_WE_MEDIA = "wemedia";/// 自媒体

    public static final String CLASSIFY_VIDEO = "video"; /// 视频播放

    public static final String CLASSIFY_APK = "apk";  /// 安装apk

    /**
     * 播放2d
     */
    public static final String PLATFORM_GAME_2D = "1";

    /**
     * 播放3d
     */
    public static final String PLATFORM_GAME_3D = "2";

    /**
     * 播放类型为h5
     */
    public static final String PLATFORM_WEB = "3";

    /**
     * 播放类型为app
     */
    public static final String PLATFORM_APP = "4";

    /**
     * 某个游戏错误的次数
     */
    public static final String GAME_ERROR_COUNT = "e52c02c2-72f4-46dc-b697-1fa72cbd3445";
    /**
     * 内部传递参数使用，不给外部开放
     */
    private static final String Firebase_Track_KEY = "FIREBASE_TRACK";

    /**
     * 设置路由跳转
     */
    public static void init() {
        // Tables are registered before the callback is installed, so registration itself runs no
        // tracking hooks.
        initRouteTable();

        BBRoute.setRouteCallback(new BBRouteCallback() {
            @Override
            public void onRouteRequest(BBRouteRequest request) {
                // Example: classify "game" with action "open" gives the key
                // "openProtocol_game/open".
                String key = "openProtocol_" + request.getClassify() + "/" + request.getActionName();
                String firebaseTrack = TrackingPlugin.getFirebaseTrack(key);
                // A request gets the tracking parameter only when the lookup returns a non-empty
                // value.
                if (!TextUtils.isEmpty(firebaseTrack)) {
                    // The value is stored under a private key on the request itself, so
                    // onRouteResponse can find it without any shared state between the two hooks.
                    request.addParam(Firebase_Track_KEY, firebaseTrack);
                }
            }

            @Override
            public void onRouteResponse(BBRouteRequest request, String result) {
                // The "" default makes requests that never received a tracking value skip the send
                // below.
                String firebaseTrack = request.getStringParam(Firebase_Track_KEY, "");
                if (!TextUtils.isEmpty(firebaseTrack)) {
                    TrackingPlugin.sendFirebaseTrack(firebaseTrack);
                }
            }
        });
    }

    /**
     * 初始化RouteTable
     */
    public static void initRouteTable() {
        // Calls register on 24 route tables in a fixed sequence.
        RouteTableK1.register();
        RouteTableX1.register();
        RouteTableN3.register();
        RouteTableV.register();
        RouteTableN5.register();
        RouteTableS5.register();
        RouteTableC6.register();
        RouteTableI8.register();
        RouteTableL8.register();
        RouteTableS8.register();
        RouteTableD9.register();
        RouteTableY9.register();
        RouteTableDa.register();
        RouteTableEb.register();
        RouteTableIb.register();
        RouteTablePb.register();
        RouteTableXb.register();
        RouteTableBc.register();
        RouteTableIc.register();
        RouteTableWc.register();
        RouteTableMe.register();
        RouteTableTe.register();
        RouteTableWe.register();
        RouteTableZe.register();
    }


    /**
     * 路由跳转
     *
     * @param protocolUrl url
     * @return 路由返回结果
     */
    public static String openProtocol(String protocolUrl) {
        // Delegates with a fixed first argument of 0 and returns BBRoute's string result
        // unchanged.
        return BBRoute.openProtocol(0, protocolUrl);
    }

    /**
     * 获取回调的方法名
     *
     * @param request 路由请求
     * @return 回调的方法名
     */
    public static String getCallBackName(BBRouteRequest request) {
        // A null request yields "" rather than throwing, so callers can test the result with
        // TextUtils.isEmpty.
        if (request == null) {
            return "";
        }
        // A request without a callbackName parameter also yields "".
        String callBackName = request.getStringParam("callbackName", "");
        return callBackName;
    }

    /**
     * Shows a toast naming the unimplemented action only when AppContextHolder reports a debug
     * build; otherwise it does nothing.
     */
    public static void showNotFoundToast(String actionName) {
        // 测试环境下弹窗提示方法无实现
        if (AppContextHolder.isDebug()) {
            DebugToast.show("method:" + actionName + "无实现！！！");
        }
    }

    /**
     * 获取callbackType
     *
     * @param request 路由请求
     * @return CallbackType
     */
    public static String getCallBackType(BBRouteRequest request) {
        if (request == null) {
            return "";
        }
        // Same null and missing-parameter handling as getCallBackName, reading the callbackType
        // parameter instead.
        String callbackType = request.getStringParam("callbackType", "");
        return callbackType;
    }

}
