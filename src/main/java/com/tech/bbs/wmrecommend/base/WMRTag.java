/*
 * Log tag names for WMRLog calls, grouped by area such as core, download, network, database,
 * files, data reporting and media playback. Several values combine the WMR_ prefix with Chinese
 * text.
 */
package com.tech.bbs.wmrecommend.base;

public class WMRTag {

    /**
     * Every value begins with WMR_, so one logcat filter on that prefix covers all of these tags.
     */
    public static final String CORE = "WMR_CORE";//内核模块
    public static final String BLACK_LIST = "WMR_黑名单处理";
    public static final String INSTALLED_LOGIC = "WMR_已安装逻辑"; // 计算已安装

    public static final String DEFAULT_DATA = "WMR_默认图"; // 默认图的相关信息
    public static final String AB_TEST = "WMR_AB测"; // AB测相关
    public static final String MARKET = "WMR_跳转市场"; // 市场
    public static final String PERMISSION = "WMR_权限"; // 权限
    //----------------------下载----------------------------------------
    public static final String DOWNLOAD = "WMR_下载";//下载模块
    public static final String NETWORK = "WMR_请求";//网络模块
    public static final String DOWNLOAD_APK = "WMR_下载App";//下载Apk模块
    //------------------------------------------------------------
    public static final String OPERATIONAL = "WMR_在线数据";//在线数据
    public static final String DB = "WMR_数据库";//db
    public static final String FILE_INFO = "WMR_文件";//文件
    public static final String WARNING_DIALOG = "WMR_提示弹窗";//提示弹窗
    //--------------------数据上报-----------------------------------------------------
    public static final String ANALYSIS = "WMR_数据上报";
    public static final String SOURCE_APP = "WMR_源数据";//初始化的数据

    public static final String PLACE_INFO = "WMR_位置相关信息";//数据
    public static final String CLICK = "WMR_点击";//点击

    public static final String GSON = "WMR_GSON";//Gson类

    public static final String MEDIA_PLAYER = "WMR_音频播放";//媒体播放
    /**
     * This is only a tag value; WMRLog.stack uses whatever tag the caller passes.
     */
    public static final String STACK = "WMR_STACK";//堆栈
}
