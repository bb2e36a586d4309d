/*
 * Routes every bridge call to one of two managers, chosen once at construction: the server manager
 * in the main process and the client manager elsewhere. getInstance creates the single shared
 * instance lazily under a class lock. In a non-main process the constructor also posts a connect
 * call to the main looper, so the client is not connected until that message runs. Tag
 * registration fills in a missing process name, while online checks and name resolution return
 * false or null unless IPCHelper reports mode 1 or 2.
 */
package com.tech.bbs.ipc.aidl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tech.bbs.ipc.IPCHelper;

import java.util.Map;
import java.util.Set;

public class IPCProcessProvider implements IAidlBridge {
    private static final String BROADCAST_FLAG = "ALL";
    private static final String TAG = "BBIPC";
    private static IPCProcessProvider sInstance;
    private final boolean isMainProcess;
    private final IpcClientManager clientManager;
    private final IAidlBridge serverManager;


    /**
     * Only online checks and name resolution consult this; registration, sending and snapshots run
     * regardless of mode.
     */
    private boolean enable() {
        return IPCHelper.getIPCMode() == 1 || IPCHelper.getIPCMode() == 2;
    }


    private IPCProcessProvider() {
        this.isMainProcess = IPCHelper.isMainProcess();
        this.clientManager = IpcClientManager.getInstance();
        this.serverManager = IpcServerManager.getInstance();
        IPCHelper.log(TAG, "Initializing... IsMainProcess=" + isMainProcess);
        if (this.isMainProcess) {
            IPCHelper.log(TAG, "[Main] Provider initialized (Server Mode).");
            return;
        }
        // Posting runs connect on the main thread, even when getInstance was first called from
        // another thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.clientManager.connect();
            String processName = IPCHelper.getProcessName();
            IPCHelper.log(TAG, processName + " [Child] Provider initialized & connecting...");
        });
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized IPCProcessProvider getInstance() {
        if (sInstance == null) {
            sInstance = new IPCProcessProvider();
        }
        return sInstance;
    }

    public void addConnectionListener(IpcClientManager.IpcStatusListener listener) {
        // In the main process the listener is ignored and nothing is set on the client manager.
        if (!this.isMainProcess && clientManager != null) {
            this.clientManager.setListener(listener);
        }
    }

    public Set<String> getOnlineProcessesSnapshot() {
        if (this.isMainProcess) {
            return this.serverManager.getOnlineProcessesSnapshot();
        }
        return this.clientManager.getOnlineProcessesSnapshot();
    }

    public Map<String, String> getTagMapSnapshot() {
        if (this.isMainProcess) {
            return this.serverManager.getTagMapSnapshot();
        }
        return this.clientManager.getTagMapSnapshot();
    }

    public boolean isProcessOnline(String targetProcessName) {
        if (!enable()) {
            return false;
        }
        // Empty names short-circuit to false before either manager is asked.
        if (android.text.TextUtils.isEmpty(targetProcessName)) {
            return false;
        }
        if (this.isMainProcess) {
            return this.serverManager.isProcessOnline(targetProcessName);
        }
        return this.clientManager.isProcessOnline(targetProcessName);
    }

    public void registerTag(String tag, String processName) {
        if (android.text.TextUtils.isEmpty(tag)) {
            return;
        }
        String pName = processName;
        // Falls back to the current process name, then to the pid with a suffix, so pid 4312 with
        // no known name gives "4312_default".
        if (android.text.TextUtils.isEmpty(pName)) {
            pName = IPCHelper.getProcessName();
            if (android.text.TextUtils.isEmpty(pName)) {
                pName = android.os.Process.myPid() + "_default";
            }
        }
        // Logs each registration at error level before it is dispatched.
        Log.e("BBIPC", "registerClient 1 : " + tag + "/" + pName);
        if (this.isMainProcess) {
            this.serverManager.registerTag(tag, pName);
        } else {
            this.clientManager.registerTag(tag, pName);
        }
    }

    public String resolveProcessName(String targetProcessNameRequest) {
        if (!enable()) {
            return null;
        }

        if (android.text.TextUtils.isEmpty(targetProcessNameRequest)) {
            return null;
        }
        if (this.isMainProcess) {
            return this.serverManager.resolveProcessName(targetProcessNameRequest);
        }
        return this.clientManager.resolveProcessName(targetProcessNameRequest);
    }

    public String[] sendMessage(BBIPCMessage message) {
        IPCHelper.logMessage("IPCProcessProvider.sendMessage111");
        // A null message is rejected here by returning null, before either manager sees it.
        if (message == null) {
            IPCHelper.logMessage("IPCProcessProvider.sendMessage111 Message is null");
            return null;
        }
        if (this.isMainProcess) {
            return this.serverManager.sendMessage(message);
        }
        return this.clientManager.sendMessage(message);
    }

    public void unregisterTag(String tag, String processName) {
        if (android.text.TextUtils.isEmpty(tag)) {
            return;
        }
        String pName = processName;
        // Uses the same name fallback as registerTag, so an unregister without a name derives the
        // same name that registerTag would.
        if (android.text.TextUtils.isEmpty(pName)) {
            pName = IPCHelper.getProcessName();
            if (android.text.TextUtils.isEmpty(pName)) {
                pName = android.os.Process.myPid() + "_default";
            }
        }
        if (this.isMainProcess) {
            this.serverManager.unregisterTag(tag, pName);
        } else {
            this.clientManager.unregisterTag(tag, pName);
        }
    }

}
