/*
 * Defines two int behavior-data selectors, 0 and 3, plus a source-only BehaviorMode annotation.
 */
package com.tech.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SharjahTypeBehaviorMode {
    /**
     * 事件数据
     */
    public static final int ANALYTICS_TYPE_BEHAVIOR_EVENT = 0;

    /**
     * 所有数据
     */
    public static final int ANALYTICS_TYPE_BEHAVIOR_ALL = 3;

    /**
     * The compiler drops this annotation, so it is not visible through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BehaviorMode {

    }
}
