package com.tech.bbs.baseservice.plugins;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.ipc.IPCInitHelper;

/**
 * Debug set-up of the business layer, run in the main process once the SDKs have started.
 */
public class DebugHelper {

    /**
     * IPC logs follow the app's debug mode; the app starts IPC without a debug flag.
     */
    public static void init() {
        IPCInitHelper.setDebug(BBHelper.isDebugMode());
    }
}
