/*
 * Defines shared integer levels, from 0 for unset up to 101 for highest; mediumLevel is 98, one
 * below mediumHighLevel at 99.
 */
package com.quanevan.base.constants;

/**
 * None of the fields is final, and the two derived levels copy their source's value once at class
 * initialization, so later reassigning highLevel or minLevel leaves them unchanged.
 */
public class LevelCodes {
    // 未设置等级
    public static int unsetLevel = 0;
    // 最低等级
    public static int minLevel = 1;
    // 低等级
    public static int lowLevel = 2;
    // 半等级
    public static int halfLevel = 50;
    // 中上等级
    public static int mediumHighLevel = 99;
    // 中等级
    public static int mediumLevel = 98;
    // 高等级
    public static int highLevel = 100;
    // 最高等级
    public static int highestLevel = 101;
    // 开屏视频启动步骤等级（与视频插件步骤的等级相同）
    public static int videoViewStartPriority = highLevel;
    // 加载页启动步骤等级：与主界面步骤同级，排在它之后、结束步骤之前
    public static int loadingLevel = minLevel;
}
