/*
 * Main-process registry behind the binder returned by getBinder, which IPCChannelProvider hands to
 * each child process. Children register a callback under their process name: clients maps names to
 * callbacks and tagMap maps tags to process names. Registration, unregistration, death and changes
 * to the tag table made through registerTag or unregisterTag end in broadcastState, which pushes
 * the full process list and tag table to every callback. Calls from children through the channel
 * stub and calls made inside the main process share the same sendMessage path.
 */
package com.tech.bbs.ipc.aidl;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tech.bbs.ipc.IPCHelper;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Main-process side of the process routing: keeps the tag table and the callback of every child
 * process that connected through {@link #getBinder()}, and delivers messages between them.
 */
public class IpcServerManager implements IAidlBridge {
    private static final String TAG = "BBIPC";
    private static volatile IpcServerManager sInstance;
    private final Map<String, String> tagMap = new ConcurrentHashMap<>();
    /**
     * Process name to callback; an entry here is what makes a child count as online.
     */
    private final Map<String, IPCCallback> clients = new ConcurrentHashMap<>();

    private final IPCChannel.Stub channel = new IPCChannel.Stub() {
        @Override
        public void registerCallback(String processName, IPCCallback callback, Map<String, String> processTagMap) {
            // A registration with no name or no callback is ignored.
            if (TextUtils.isEmpty(processName) || callback == null) {
                return;
            }
            // Stored before linkToDeath, so a new registration under the same name replaces the
            // old callback; the identity checks below keep a late death of the old binder from
            // removing the new one.
            clients.put(processName, callback);
            try {
                callback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        // Acts only while this callback is still the one registered; for example,
                        // when a restarted child has registered a new callback, the death of its
                        // old binder changes nothing.
                        if (clients.get(processName) == callback) {
                            clients.remove(processName);
                            // values().removeAll drops every tag whose value is the dead process's
                            // name, not just the first one.
                            tagMap.values().removeAll(Collections.singleton(processName));
                            IPCHelper.log(TAG, "[Main] client died: " + processName);
                            broadcastState();
                        }
                    }
                }, 0);
            } catch (RemoteException e) {
                // A failing linkToDeath means the child's binder is already dead; its entry is
                // undone only if no newer registration has replaced it, and no broadcast follows.
                if (clients.get(processName) == callback) {
                    clients.remove(processName);
                }
                return;
            }
            // Tags are added only after the death link has succeeded, so a child that died during
            // registration adds none.
            if (processTagMap != null) {
                tagMap.putAll(processTagMap);
            }
            IPCHelper.log(TAG, "[Main] client registered: " + processName);
            broadcastState();
        }

        @Override
        public void unRegisterCallback(String processName) {
            if (TextUtils.isEmpty(processName)) {
                return;
            }
            // Unlike binder death, this removes the name whichever callback it holds.
            clients.remove(processName);
            tagMap.values().removeAll(Collections.singleton(processName));
            broadcastState();
        }

        @Override
        public void setProcessTag(String processName, String tag) {
            // Delegates to the local methods, so a change from a child gets the same checks and
            // broadcast as one made in the main process.
            registerTag(tag, processName);
        }

        @Override
        public void removeProcessTag(String processName, String tag) {
            unregisterTag(tag, processName);
        }

        @Override
        public String[] sendMessage(BBIPCMessage message) {
            return IpcServerManager.this.sendMessage(message);
        }
    };

    private IpcServerManager() {
    }

    public static IpcServerManager getInstance() {
        if (sInstance == null) {
            synchronized (IpcServerManager.class) {
                if (sInstance == null) {
                    sInstance = new IpcServerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The channel child processes connect to.
     */
    public IBinder getBinder() {
        // Returns the same stub each time, so every child talks to this one object.
        return channel;
    }

    @Override
    public Set<String> getOnlineProcessesSnapshot() {
        // Children plus this process, so the list a child receives includes the main process.
        Set<String> set = new HashSet<>(clients.keySet());
        set.add(IPCHelper.getProcessName());
        return set;
    }

    @Override
    public Map<String, String> getTagMapSnapshot() {
        return new HashMap<>(tagMap);
    }

    @Override
    public boolean isProcessOnline(String serviceProcessName) {
        return TextUtils.equals(serviceProcessName, IPCHelper.getProcessName()) || clients.containsKey(serviceProcessName);
    }

    @Override
    public void registerTag(String processTag, String serviceProcessName) {
        // Empty tags or process names are ignored and trigger no broadcast.
        if (TextUtils.isEmpty(processTag) || TextUtils.isEmpty(serviceProcessName)) {
            return;
        }
        tagMap.put(processTag, serviceProcessName);
        broadcastState();
    }

    @Override
    public String resolveProcessName(String processTag) {
        return tagMap.get(processTag);
    }

    /**
     * A message for this process runs here; one for a child goes to its callback. A message for a
     * process that is not connected gets null.
     */
    @Override
    public String[] sendMessage(BBIPCMessage message) {
        if (message == null) {
            return null;
        }
        String target = message.getTargetProcessName();
        // An empty target means this process, so such a message runs here, like one that names the
        // main process.
        if (TextUtils.isEmpty(target) || TextUtils.equals(target, IPCHelper.getProcessName())) {
            return new String[]{IPCIntercept.handleMessage(message)};
        }
        IPCCallback callback = clients.get(target);
        // No connected child has that name, so the result is null, the same as for a failed send.
        if (callback == null) {
            IPCHelper.log(TAG, "[Main] target process offline: " + target);
            return null;
        }
        try {
            return callback.sendMessage(message);
        } catch (RemoteException e) {
            // The unreachable child is removed, so later sends to it return null without a remote
            // call.
            clients.remove(target);
            IPCHelper.logE(TAG, "[Main] send failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void unregisterTag(String processTag, String serviceProcessName) {
        if (TextUtils.isEmpty(processTag)) {
            return;
        }
        // Removes the tag only while it still maps to the given process, so a stale removal from a
        // process whose tag has since moved to another one leaves the newer mapping in place.
        if (TextUtils.equals(tagMap.get(processTag), serviceProcessName)) {
            tagMap.remove(processTag);
            broadcastState();
        }
    }

    /**
     * Tells every connected child the current process list and tag table; a child that has gone
     * is dropped.
     */
    private void broadcastState() {
        // The snapshots are taken once before the loop, so every child gets the same table even if
        // the state changes while it is sent.
        Map<String, String> tags = getTagMapSnapshot();
        ArrayList<String> processes = new ArrayList<>(getOnlineProcessesSnapshot());
        for (Map.Entry<String, IPCCallback> entry : clients.entrySet()) {
            try {
                entry.getValue().updateProcessList(processes);
                entry.getValue().updateProcessTags(tags);
            } catch (RemoteException e) {
                // ConcurrentHashMap iterators allow removal during iteration, so a dead child is
                // dropped in place and the loop goes on to the others.
                clients.remove(entry.getKey());
            }
        }
    }
}
