package com.tech.bbs.baseservice.constants;

/**
 * 业务统计事件的key
 */
public class BusinessAnalysisKey {
    /**
     * 采集CPU ABI信息
     */
    public static final String COLLECTION_ABI = "S235A6C52_E371_91AA_916F_322CF1AB98CA";

    /**
     * 采集CPU核心，频率信息
     */
    public static final String COLLECTION_CPU_HZ ="K89068DD9_54AD_8792_795E_E70029A5540A";

    /**
     * 采集设备类型信息
     */
    public static final String COLLECTION_DEVICE_TYPE = "EC51CE878_C409_D47F_5E23_EE77C9C5DE01";

    /**
     * 采集设备RAM信息
     */
    public static final String COLLECTION_RAM = "P7E304125_C5A5_D005_C3D1_6B25A39BEC98";

    /**
     * 展示事件
     */
    public static final String VIEW_SHOW = "D539EAEBB_F825_4E0E_430D_15E66338F798";

    /**
     * 展示时长事件
     */
    public static final String VIEW_SHOW_TIME = "J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD";
}
