/*
 * Runs as a WorkManager worker that calls applyDailyIcon and then finishDailyIcon, in that order,
 * when no activity is running. If an activity is open, it asks the icon manager to reschedule the
 * three-day icon work and returns success without touching the icon.
 */
package com.jalnoren.work;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * @Description 三天图标替换
 */
@Keep
public class ChangeIconDailyThreeDayWorker extends Worker {

    public ChangeIconDailyThreeDayWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    //每次调用开始执行的工作
    @NonNull
    @Override
    public Result doWork() {
        IconWorkHelper.logMessage("这里触发的是3天图标的work，当前时间：" + TimeUtil.formatTime(System.currentTimeMillis()));
        if (IconWorkHelper.getIconManager().hasRunningActivity()) {
            IconWorkHelper.logMessage("有activity存在，说明app在运行，不执行替换图标的业务，延迟执行");
            IconWorkHelper.getIconManager().rescheduleThreeDayIcon();
            return Result.success();
        }
        // If applyDailyIcon throws, finishDailyIcon is skipped and the run ends as failure, so the
        // finishing step happens only after a successful apply.
        try {
            IconWorkHelper.getIconManager().applyDailyIcon();
            IconWorkHelper.getIconManager().finishDailyIcon();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
        return Result.success();
    }
}
