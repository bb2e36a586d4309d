/*
 * Defines six string constants for behavior event types, plus a Type annotation that marks where
 * such a string is expected.
 */
package com.tech.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SharjahBehaviorEventTypeMode {
    /**
     * 普通事件
     */
    public static final String BEHAVIOR_EVENT_TYPE_NORMAL = "event_type_normal";
    /**
     * 下载
     */
    public static final String BEHAVIOR_EVENT_TYPE_DOWNLOAD = "event_type_download";
    /**
     * 播放
     */
    public static final String BEHAVIOR_EVENT_TYPE_PLAY = "event_type_play";
    /**
     * 数据校验
     */
    public static final String BEHAVIOR_EVENT_TYPE_DATA_CHECK = "event_type_data_check";

    public static final String BEHAVIOR_EVENT_TYPE_PAGE_JUMP = "event_type_page_jump";
    public static final String BEHAVIOR_EVENT_TYPE_UNLIMITED_REPORT = "event_type_unlimited_report";

    /**
     * SOURCE retention means the compiler drops this annotation, so it is absent from class files
     * and cannot be seen through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

}
