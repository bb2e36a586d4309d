/*
 * Holds two optional cached event values; empty only when both are null.
 */
package com.tech.bbs.analysis.core;

/**
 * 用于缓存保存参数
 */

public class EventParams {
    public String first;
    public String second;


    public boolean isEmpty() {
        return first == null && second == null;
    }
}
