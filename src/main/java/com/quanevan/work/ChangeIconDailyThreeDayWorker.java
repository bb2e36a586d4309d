/*
 * WorkManager job queued when the app goes to background or exits. With no live activity it picks
 * an icon from time since the recorded launch, then queues the four-day follow-up; with a live
 * activity it re-queues itself with a fresh three-day delay.
 */
package com.quanevan.work;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * 3天图标的work
 *
 */
@Keep
public class ChangeIconDailyThreeDayWorker extends Worker {

    public ChangeIconDailyThreeDayWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        IconChangeManager.log("这里触发的是3天图标的work，当前时间：" + TimestampFormatter.formatTimestamp(System.currentTimeMillis()));
        if (IconChangeManager.getInstance().hasActivities()) {
            IconChangeManager.log("有activity存在，说明app在运行，不执行替换图标的业务，延迟执行");
            IconChangeManager.getInstance().createDelayThreeDayWork();
            return Result.success();
        }
        try {
            IconChangeManager.getInstance().checkAndChangeIcon();
            // The exit that checkAndChangeIcon schedules is delayed, so this enqueue still runs
            // while the process is up.
            IconChangeManager.getInstance().createDelayFourDayWork();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}
