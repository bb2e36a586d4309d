/*
 * Four integer threshold constants: 0, then 1000, 1200 and 1400, rising in steps of 200.
 */
package com.quanevan.managers.homelink;

public class HomelinkThresholds {
    public static final int THRESHOLD_NONE = 0;
    public static final int THRESHOLD_LOW = 1000;
    public static final int THRESHOLD_MID = 1200;
    public static final int THRESHOLD_HIGH = 1400;
}
