/*
 * Schedules the app to close itself after it has stayed in the background for a fixed number of
 * minutes. startWork starts a once-a-minute timer that is held in the shared static
 * workSubscription, and cancelWork stops and clears that timer. The timer's callback calls
 * runWork, which asks App to finish all activities and exit. Starting again always cancels any
 * timer already running, so only one is active at a time.
 */
package com.quanevan.plugin.backgroundmanager;

import com.quanevan.app.App;
import com.quanevan.net.observer.BaseObserver2;
import com.tech.bbs.base.proxy.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ExitAppWork  {

    private static final String WORK_NAME = "EXIT_APP_WORK";


    private static Subscription workSubscription = null;
    private static final String TAG = "ExitAppWork";

    /**
     * Twenty minutes; startWork compares this value against the tick count plus one.
     */
    private static final Long exitThresholdMinutes = 20l;

    static Long getExitThresholdMinutes() {
        return exitThresholdMinutes;
    }

    static void runWork() {
        doWork();
    }

    static void cancelWork() {
        LogUtil.e(TAG, "cancelWork " + WORK_NAME);
        try {
            if (workSubscription != null) {
                workSubscription.unsubscribe();
                workSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void doWork() {
        try {
            LogUtil.e(TAG, "doWork " + WORK_NAME);
            App.getInstance().finishAllAndExit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * start job
     *
     */
    static void startWork() {
        LogUtil.e(TAG, "startWork " + WORK_NAME);
        try {
            if (null != workSubscription) {
                cancelWork();
            }
            // interval emits 0 after the first minute, then 1, 2 and so on; on tick 19 the count
            // 19 + 1 reaches the 20-minute threshold and the app exits.
            workSubscription = Observable.interval(1, TimeUnit.MINUTES)
                                         .observeOn(Schedulers.newThread())
                                         .subscribe(new BaseObserver2<Long>() {
                                             @Override
                                             public void onNext(Long aLong) {
                                                 if (aLong + 1 >= getExitThresholdMinutes()) {
                                                     runWork();
                                                 }
                                             }
                                         });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
