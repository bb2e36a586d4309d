/*
 * Declares the same four threshold values as HomelinkThresholds: 0, 1000, 1200 and 1400.
 */
package com.quanevan.managers.homelink;

public class HomelinkThresholdsCopy {

    public static final int THRESHOLD_NONE = 0;

    public static final int THRESHOLD_LOW = 1000;

    public static final int THRESHOLD_MID = 1200;

    public static final int THRESHOLD_HIGH = 1400;
}
