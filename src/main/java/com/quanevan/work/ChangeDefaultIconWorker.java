/*
 * WorkManager job that switches the launcher back to the default icon alias when no activity is
 * alive; with a live activity it re-queues the default-icon job through the manager instead. A
 * thrown exception becomes a failed result, every other path reports success.
 */
package com.quanevan.work;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * 切回默认图标的work
 *
 */
@Keep
public class ChangeDefaultIconWorker extends Worker {

    public ChangeDefaultIconWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        IconChangeManager.log("这里触发的是默认图标的work，当前时间：" + TimestampFormatter.formatTimestamp(System.currentTimeMillis()));
        if (IconChangeManager.getInstance().hasActivities()) {
            IconChangeManager.log("有activity存在，说明app在运行，不执行替换图标的业务，延迟执行");
            IconChangeManager.getInstance().createChangeDefaultIconWork();
            return Result.success();
        }
        try {
            // changeDefaultIcon ends by scheduling a delayed process exit, so this return runs
            // before that exit fires.
            IconChangeManager.getInstance().changeDefaultIcon();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}
