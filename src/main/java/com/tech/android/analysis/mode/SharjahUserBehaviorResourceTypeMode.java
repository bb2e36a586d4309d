/*
 * Defines two int codes, 0 for source and 1 for target, with a source-only Type annotation for
 * marking them.
 */
package com.tech.android.analysis.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SharjahUserBehaviorResourceTypeMode {

    public static final int BEHAVIOR_TYPE_SOURCE = 0;
    public static final int BEHAVIOR_TYPE_TARGET = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
