/*
 * Entry point for the usage timer module: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton. Here timing calls do nothing, checks return false,
 * remaining time is zero, and setters store nothing.
 */
package com.tech.bbs.baseservice.plugins.helper;

import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.ITimer;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 使用时长计时组件的入口；组件不在应用里时不计时
 */
public class BizTimer extends BaseManagerTemplate<ITimer> implements ITimer {

    private static final BizTimer INSTANCE = new BizTimer();

    public static ITimer getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizTimer getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.Timer;
    }

    @Override
    public void startTime() {
    }

    @Override
    public void stopTime() {
    }

    @Override
    public void releaseTime() {
    }

    /**
     * False, and intoRest, tenSecondsIntoRest and debugToRest do nothing, so no rest starts from
     * here.
     */
    @Override
    public boolean checkIntoRest() {
        return false;
    }

    @Override
    public void updateData() {
    }

    @Override
    public void intoRest() {
    }

    @Override
    public int getResidualRestTime() {
        // Zero remaining rest time, since no timer runs.
        return 0;
    }

    @Override
    public void resetRestUseTime() {
    }

    @Override
    public void tenSecondsIntoRest() {
    }

    @Override
    public void debugToRest() {
    }

    @Override
    public boolean isSleepTime() {
        return false;
    }

    @Override
    public void setEnableNightRest(boolean restSwitch) {
    }

    @Override
    public void setRestStartTime(String start) {
    }

    /**
     * Returns null, not the value passed to setRestStartTime, which is not stored.
     */
    @Override
    public String getRestStartTime() {
        return null;
    }

    @Override
    public void setRestSwitch(boolean restSwitch) {
    }

    @Override
    public void outSleepRest() {
    }
}
