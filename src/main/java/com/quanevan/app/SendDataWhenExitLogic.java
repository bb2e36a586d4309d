package com.quanevan.app;

import android.os.Process;

import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.proxy.LogUtil;

/**
 * Last step of a user's exit: lets the analytics send what it still holds, then ends the process
 * (ErrorProcessStartLogic was disabled before, so it does not end it first).
 */
public class SendDataWhenExitLogic {

    public void start() {
        AiolosAnalysisManager.getInstance().onExit(() -> {
            LogUtil.e("SendDataWhenExitLogic", "analytics flushed, exit");
            Process.killProcess(Process.myPid());
        });
    }
}
