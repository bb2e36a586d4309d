/*
 * Marks methods with a filter of network state codes; runtime retention lets reflection read that
 * filter while the app runs.
 */
package com.tech.android.networkchange.mode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkMonitor {

    // 2: 移动数据, 1: wifi, 0: 无网络
    int[] monitorFilter() default {2, 1, 0};
}
