package com.tech.bbs.ipc.core;

/**
 * Thread pool an app can hand to IPCHelper.setThreadPool in place of the built-in ThreadUtil.
 */
public interface IThreadPool {

    void run(Runnable task);

    /**
     * @param delay in milliseconds
     */
    void delay(Runnable task, long delay);

    void cancel(Runnable task);
}
