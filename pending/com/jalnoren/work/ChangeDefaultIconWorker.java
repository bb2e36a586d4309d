/*
 * Runs as a WorkManager worker that switches the app to its default icon through the icon manager.
 * If an activity is still running, it asks the icon manager to reschedule this work and skips the
 * switch. It reports failure if the switch throws.
 */
package com.jalnoren.work;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * @Description 默认图标替换
 */
@Keep
public class ChangeDefaultIconWorker extends Worker {

    public ChangeDefaultIconWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    //每次调用开始执行的工作
    @NonNull
    @Override
    public Result doWork() {
        IconWorkHelper.logMessage("这里触发的是默认图标的work，当前时间：" + TimeUtil.formatTime(System.currentTimeMillis()));
        // This check comes first so the icon never changes while the app is on screen. Returning
        // success after rescheduling leaves the follow-up to the newly scheduled work, not to a
        // WorkManager retry.
        if (IconWorkHelper.getIconManager().hasRunningActivity()) {
            IconWorkHelper.logMessage("有activity存在，说明app在运行，不执行替换图标的业务，延迟执行");
            IconWorkHelper.getIconManager().rescheduleDefaultIcon();
            return Result.success();
        }
        try {
            IconWorkHelper.getIconManager().changeDefaultIcon();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
        return Result.success();
    }
}
