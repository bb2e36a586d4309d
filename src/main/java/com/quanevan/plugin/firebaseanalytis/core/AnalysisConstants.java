/*
 * Holds the event id used for the installed media-app count.
 */
package com.quanevan.plugin.firebaseanalytis.core;

public class AnalysisConstants {
    /**
     * 媒体类应用安装数量统计
     */
    public static final String SELF_APK_COUNT_EVENT_ID = "b61a91a1-de88-476b-9ce3-506834a8f765";


}
