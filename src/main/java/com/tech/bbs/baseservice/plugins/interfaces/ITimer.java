/*
 * Plugin contract for a play timer with rest periods: it starts, stops and releases timing, checks
 * for and enters rest, and reports the remaining rest time. It also holds a night-rest switch and
 * a rest start time kept as a String.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

public interface ITimer extends IBasePlugin {

    void startTime();

    void stopTime();

    void releaseTime();

    //检查是否进入休息
    boolean checkIntoRest();

    //刷新剩余时间
    void updateData();

    void intoRest();

    int getResidualRestTime();

    //重置时长
    void resetRestUseTime();

    /**
     * 十秒后进入休息
     */
    void tenSecondsIntoRest();

    /**
     * Debug用进入休息
     */
    void debugToRest();

    boolean isSleepTime();

    void setEnableNightRest(boolean restSwitch);

    void setRestStartTime(String start);

    String getRestStartTime();

    void setRestSwitch(boolean restSwitch);

    void outSleepRest();
}
