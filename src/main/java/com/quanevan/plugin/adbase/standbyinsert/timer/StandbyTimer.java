/*
 * Process-wide one-second ticker on the main looper. startTiming posts a self-rescheduling
 * TimerHandler that adds one to curUseTime per tick; once the count passes countDownTime, the
 * handler resets it to zero and calls timeUpCallback. stopTiming cancels pending ticks, drops the
 * handler and clears the count, while resetTime only clears the count.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import android.os.Handler;
import android.os.Looper;

import com.quanevan.plugin.adbase.standbyinsert.StandbyInsertHelper;
import com.quanevan.utils.AppLog;
import com.tech.bbs.base.BBHelper;

import kotlin.Unit;

import rx.functions.Func0;

public class StandbyTimer {


    /**
     * Acts as both the Handler and the Runnable it posts, so removing all of its callbacks stops
     * the loop.
     */
    private class TimerHandler extends Handler implements Runnable {


        public TimerHandler() {
        }

        public TimerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Cancels first so repeated starts never leave two tick chains running; the first tick
         * runs at once.
         */
        void start() {
            cancel();
            post(this);
        }

        void cancel() {
            removeCallbacksAndMessages(null);

        }


        @Override
        public void run() {
            log("AppTimer#run，计时中... curUseTime = " + curUseTime +
                    "，countDownTime = " + countDownTime);
            // Next tick is scheduled before the count and the callback, so the chain keeps going
            // after a time-up.
            postDelayed(this, 1000);
            curUseTime += 1;
            // The test is strictly greater-than: with the limit at 120, the first tick at start
            // sets the count to 1 and the tick 120 s later sets it to 121, which fires the
            // callback.
            if (isTimeUp(curUseTime, countDownTime)) {
                log("AppTimer#run，到达计时上限，重置计时");
                curUseTime = 0; // reset时长（本次结束，下次开始就从0开始计算）
                if (timeUpCallback != null) {
                    log("AppTimer#run，到达计时上限，执行回调");
                    timeUpCallback.call();
                }
            }
        }

    }


    private TimerHandler handler;

    private int curUseTime; // 当前时长，单位s

    /**
     * Limit in seconds; 120 until setCountDownTime changes it.
     */
    private int countDownTime = 120;

    private Func0<Unit> timeUpCallback; // 计时到达上限的回调

    /**
     * 线程安全单例模式
     */
    private static class InstanceHolder {
        // final修饰后其线程安全性有JVM加载类时决定
        private static final StandbyTimer INSTANCE = new StandbyTimer();

        static StandbyTimer getInstance() {
            return INSTANCE;
        }
    }

    public static StandbyTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    private void log(String msg) {
        if (BBHelper.isDebugEnabled()){
            AppLog.log(StandbyInsertHelper.INSTANCE.getName(), msg);
        }
    }


    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setTimeUpCallback(Func0<Unit> timeUpCallback) {
        this.timeUpCallback = timeUpCallback;
    }

    public boolean isTimeUp(int curUseTime, int countDownTime) {
        return curUseTime > countDownTime;
    }

    /**
     * After each tick the count never exceeds the limit, so this is zero or more unless
     * setCountDownTime lowers the limit between ticks.
     */
    public int getRemainTime() {
        return countDownTime - curUseTime;
    }

    public void resetTime() {
        log("重置时长");
        curUseTime = 0;
    }

    public void startTiming() {
        // Handler is created lazily on the main looper, so ticks and the callback run on the main
        // thread.
        if (handler == null) {
            handler = new TimerHandler(Looper.getMainLooper());
        }
        handler.start();
    }

    /**
     * Does nothing if timing never started; unlike resetTime it also drops the handler, so the
     * next startTiming builds a new one.
     */
    public void stopTiming() {
        if (handler != null) {
            handler.cancel();
            handler = null;
            curUseTime = 0;
        }
    }
}
