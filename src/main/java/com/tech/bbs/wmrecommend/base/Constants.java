/*
 * Shared constants for the recommend module. They cover log module names, file names for request,
 * blacklist and prepared data, a thread count, a region suffix and default ids, plus one mutable
 * flag.
 */
package com.tech.bbs.wmrecommend.base;

public class Constants {

    //日志
    public static final String MODULE_NAME_WMRECOMMEND_CORE = "WMRECOMMEND_CORE";
    public static final String MODULE_NAME_WMRECOMMEND_DOWNLOAD = "MODULE_NAME_WMRECOMMEND_DOWNLOAD";
    public static final String MODULE_NAME_WMRECOMMEND_OPERATIONAL = "WMRECOMMEND_OPERATIONAL";
    public static final String MODULE_NAME_WMRECOMMEND_NETWORK = "MODULE_NAME_WMRECOMMEND_NETWORK";
    public static final String MODULE_NAME_WMRECOMMEND_DEFAULT_DATA = "WMRECOMMEND_DEFAULT_DATA";

    //默认协议
    public static final String HTTP_MODE = "1";

    public static final String PREFIX_FOLDER_NAME = "bb_";
    public static final String UNDERLINE = "_";

    //请求数据名称
    public static final String REQUEST_DATA_FILE_NAME = "request.json";
    public static final String BLACK_LIST_FILE_NAME = "blacklist.json";
    public static final String PREPARED_DATA_FILE_NAME = "prepared.json";

    /**
     * 下载，解压，合成用的线程数
     */
    public static final int PROCESS_NUM = 1;

    /**
     * 后台用到的海外地区标识
     */
    public static final String OVERSEA_SUFFIX = ".overseas";

    /**
     * Not final: a static switch that any code can change at runtime, starting as false.
     */
    public static boolean isAllowToCheckMarketInstallInfo = false;

    public static final String EXCLUDE_ALGO_ACTION = "PersonalRecommend";

    /**
     * The default tag ids are kept as a string, while the default material id is the int -1.
     */
    public static final String DEFAULT_ACTIVE_TAG_IDS = "1251";
    public static final int DEFAULT_MATERIAL_ID = -1;
}
