/*
 * Runs as a WorkManager worker that applies the daily icon through the icon manager when no
 * activity is running. Unlike the default and three-day workers, it does not reschedule when an
 * activity is open: it returns success and drops this run.
 */
package com.jalnoren.work;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

@Keep
public class ChangeIconDailyFourDayWorker extends Worker {

    public ChangeIconDailyFourDayWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    //每次调用开始执行的工作
    @NonNull
    @Override
    public Result doWork() {
        IconWorkHelper.logMessage("这里触发的是7天图标的work，当前时间：" + TimeUtil.formatTime(System.currentTimeMillis()));
        if (IconWorkHelper.getIconManager().hasRunningActivity()) {
            IconWorkHelper.logMessage("有activity存在，说明app在运行，不执行替换图标的业务，终止定时器");
            return Result.success();
        }
        // An exception from applyDailyIcon ends the run as failure, which WorkManager does not
        // retry.
        try {
            IconWorkHelper.getIconManager().applyDailyIcon();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
        return Result.success();
    }
}
