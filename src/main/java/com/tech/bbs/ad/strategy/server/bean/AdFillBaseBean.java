/*
 * Memory-threshold fields shared by every ad-fill bean, plus the SWITCH_ENABLE value.
 */
package com.tech.bbs.ad.strategy.server.bean;

public class AdFillBaseBean {
    public int deviceAvailableMemoryThreshold;
    public int readAvailableMemoryTime = 180;

    public static final int SWITCH_ENABLE = 1;
}
