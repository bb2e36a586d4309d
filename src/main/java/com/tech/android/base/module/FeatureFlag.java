package com.tech.android.base.module;

/**
 * 一个特性开关
 */
public interface FeatureFlag {
    /**
     * 获取开关状态
     */
    boolean isFlagOn();
}
