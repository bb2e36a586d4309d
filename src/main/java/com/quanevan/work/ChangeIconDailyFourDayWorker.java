/*
 * WorkManager job queued after the three-day job that repeats the elapsed-time icon check when no
 * activity is alive. Unlike the other two workers, a live activity makes it return success without
 * queuing anything again, so the chain stops there.
 */
package com.quanevan.work;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * 4天后检查并切换图标的work
 *
 */
@Keep
public class ChangeIconDailyFourDayWorker extends Worker {

    public ChangeIconDailyFourDayWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        IconChangeManager.log("这里触发的是7天图标的work，当前时间：" + TimestampFormatter.formatTimestamp(System.currentTimeMillis()));
        if (IconChangeManager.getInstance().hasActivities()) {
            IconChangeManager.log("有activity存在，说明app在运行，不执行替换图标的业务，终止定时器");
            return Result.success();
        }
        try {
            // Chooses the seven-day, three-day or no change from time since the recorded launch,
            // then schedules the process exit.
            IconChangeManager.getInstance().checkAndChangeIcon();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

}
