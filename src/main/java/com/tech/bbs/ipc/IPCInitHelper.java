/*
 * Entry points that prepare IPC in a process: store the context, record the main process pid,
 * create the IPCProcessProvider singleton, and start foreground tracking when the context is an
 * Application. Both init overloads follow that order; the second also sets the debug flag before
 * the pid file is written.
 */
package com.tech.bbs.ipc;

import android.app.Application;
import android.content.Context;

import com.tech.bbs.ipc.aidl.IPCProcessProvider;
import com.tech.bbs.ipc.core.IThreadPool;

/**
 * IPC 初始化
 *
 */
public class IPCInitHelper {

    /**
     * 初始化IPC
     *
     * @param context
     */
    public static void init( Context context) {
        // Must come before writePidFile, which needs the context to detect the main process and
        // locate the files folder; without a context nothing is written.
        IPCHelper.setContext(context);
        IPCHelper.writePidFile();
        IPCProcessProvider.getInstance();

        // A non-Application context skips lifecycle registration, so this call gives
        // isAppInForeground no activity data.
        if (context instanceof Application) {
            IPCProcessForegroundHelper.getInstance().init((Application) context);
        }
    }

    /**
     * setThreadPool
     *
     * @param threadPool IThreadPool
     */
    public static void setThreadPool( IThreadPool threadPool) {
        IPCHelper.setThreadPool(threadPool);
    }

    /**
     * 初始化IPC
     *
     * @param context
     * @param isDebug 开启log
     */
    public static void init( Context context,  boolean isDebug) {
        IPCHelper.setContext(context);
        IPCHelper.setDebug(isDebug);
        IPCHelper.writePidFile();
        IPCProcessProvider.getInstance();

        if (context instanceof Application) {
            IPCProcessForegroundHelper.getInstance().init((Application) context);
        }
    }

    /**
     * setDebug
     *
     * @param isDebug
     */
    public static void setDebug( boolean isDebug) {
        IPCHelper.setDebug(isDebug);
    }
}
