/*
 * Child-process bridge that reaches the main process through a ContentResolver call on its
 * authority, then registers a binder callback together with the tags this process registered. The
 * main process pushes its process list and tag table into that callback and sends it messages,
 * which run through IPCIntercept.handleMessage. The channel field holds the link state: it is set
 * after a successful registration and cleared on binder death or a RemoteException. The next
 * sendMessage then reconnects, and localTags lets each new registration carry this process's own
 * tags again.
 */
package com.tech.bbs.ipc.aidl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tech.bbs.ipc.IPCHelper;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Child-process side of the process routing: connects to the main process's channel, mirrors its
 * process list and tag table, and runs the messages the main process delivers here.
 */
public class IpcClientManager implements IAidlBridge {
    private static final String TAG = "BBIPC";
    /**
     * Provider call the main process answers with its channel binder under {@link #KEY_BINDER}.
     */
    public static final String METHOD_GET_CHANNEL = "ipc_get_channel";
    public static final String KEY_BINDER = "ipc_binder";
    private static volatile IpcClientManager sInstance;
    /**
     * Tag to process name, as pushed by the main process; registerTag and unregisterTag also
     * change it at once, so a lookup here does not wait for the main process to echo the change.
     */
    private final Map<String, String> tagMap = new ConcurrentHashMap<>();
    /**
     * Tags registered from this process; a copy goes with every registerCallback, so the main
     * process learns them again after a reconnect.
     */
    private final Map<String, String> localTags = new ConcurrentHashMap<>();
    /**
     * Always replaced as a whole and never changed in place, so a reader sees one complete set
     * without locking.
     */
    private volatile Set<String> onlineProcesses = Collections.emptySet();
    /**
     * Null means not connected; volatile because binder death, failed calls and connect set or
     * clear it from different threads.
     */
    private volatile IPCChannel channel;
    private IpcStatusListener listener;

    /**
     * Connection state of this process to the main process.
     */
    public interface IpcStatusListener {
        void onConnected();

        void onDisconnected();
    }

    private final IPCCallback.Stub callback = new IPCCallback.Stub() {
        @Override
        public String[] sendMessage(BBIPCMessage message) {
            // Called by the main process over binder; the one result is wrapped in an array to fit
            // the channel's return type.
            return new String[]{IPCIntercept.handleMessage(message)};
        }

        @Override
        public void updateProcessList(List<String> processes) {
            // The received list is copied into a new set, and null means no process is online.
            onlineProcesses = processes == null ? Collections.emptySet() : new HashSet<>(processes);
        }

        @Override
        public void updateProcessTags(Map<String, String> processTagMap) {
            if (processTagMap != null) {
                // putAll followed by retainAll makes tagMap equal to the incoming table without
                // emptying it first, so a tag present in both stays resolvable throughout; for
                // example old {a,b} and new {b,c} goes to {a,b,c}, then to {b,c}.
                tagMap.putAll(processTagMap);
                tagMap.keySet().retainAll(processTagMap.keySet());
            } else {
                tagMap.clear();
            }
        }
    };

    private IpcClientManager() {
    }

    /**
     * Double-checked locking; sInstance is volatile, so a thread never sees a half-built instance.
     */
    public static IpcClientManager getInstance() {
        if (sInstance == null) {
            synchronized (IpcClientManager.class) {
                if (sInstance == null) {
                    sInstance = new IpcClientManager();
                }
            }
        }
        return sInstance;
    }

    public void setListener(IpcStatusListener listener) {
        this.listener = listener;
        // A listener set after the connection already exists is told right away, so it does not
        // miss onConnected.
        if (listener != null && channel != null) {
            listener.onConnected();
        }
    }

    /**
     * Asks the main process's authority for its channel and registers this process with its tags.
     * Stays offline when the main process does not answer.
     */
    public void connect() {
        Context context = IPCHelper.getAppContext();
        // Without an app context there is no ContentResolver; an existing channel means the
        // process is already connected, so a repeated call does nothing.
        if (context == null || channel != null) {
            return;
        }
        try {
            Uri uri = Uri.parse("content://" + IPCHelper.getIpcMainProcessInfo().authority);
            Bundle bundle = context.getContentResolver().call(uri, METHOD_GET_CHANNEL, null, null);
            // A null Bundle or a missing key gives a null binder, which asInterface turns into
            // null, so the method takes the offline branch below.
            IBinder binder = bundle == null ? null : bundle.getBinder(KEY_BINDER);
            IPCChannel remote = IPCChannel.Stub.asInterface(binder);
            if (remote == null) {
                IPCHelper.log(TAG, "[Child] main process channel not available");
                notifyDisconnected();
                return;
            }
            // Registration happens before the channel is stored, so no other method uses a channel
            // the main process does not know yet; localTags is copied so that the map sent does
            // not change during the call.
            remote.registerCallback(IPCHelper.getProcessName(), callback, new HashMap<>(localTags));
            channel = remote;
            // When the main process dies, the channel is dropped so the next sendMessage tries
            // connect again.
            binder.linkToDeath(() -> {
                channel = null;
                notifyDisconnected();
            }, 0);
            if (listener != null) {
                listener.onConnected();
            }
        } catch (Exception e) {
            IPCHelper.logE(TAG, "[Child] connect failed: " + e.getMessage());
            channel = null;
            notifyDisconnected();
        }
    }

    private void notifyDisconnected() {
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    @Override
    public Set<String> getOnlineProcessesSnapshot() {
        return new HashSet<>(onlineProcesses);
    }

    @Override
    public Map<String, String> getTagMapSnapshot() {
        return new HashMap<>(tagMap);
    }

    @Override
    public boolean isProcessOnline(String serviceProcessName) {
        // This process counts as online even before the first process list arrives.
        return TextUtils.equals(serviceProcessName, IPCHelper.getProcessName()) || onlineProcesses.contains(serviceProcessName);
    }

    @Override
    public void registerTag(String processTag, String serviceProcessName) {
        // Recorded locally first, so the tag resolves here at once and reaches the main process at
        // the next registration even if the process is offline now.
        localTags.put(processTag, serviceProcessName);
        tagMap.put(processTag, serviceProcessName);
        IPCChannel remote = channel;
        if (remote != null) {
            try {
                remote.setProcessTag(serviceProcessName, processTag);
            } catch (RemoteException e) {
                // The failed call drops the channel; the tag stays in localTags and is sent again
                // when the process reconnects.
                channel = null;
            }
        }
    }

    @Override
    public String resolveProcessName(String processTag) {
        return tagMap.get(processTag);
    }

    /**
     * Everything goes through the main process, which runs the call itself or hands it on.
     */
    @Override
    public String[] sendMessage(BBIPCMessage message) {
        // The volatile field is read once into a local, so a concurrent clear cannot turn the
        // checked value null before it is used.
        IPCChannel remote = channel;
        if (remote == null) {
            // Connects on demand: the first send after a disconnect repeats the provider call.
            connect();
            remote = channel;
        }
        if (remote == null) {
            // Null tells the caller the message was not delivered.
            return null;
        }
        try {
            return remote.sendMessage(message);
        } catch (RemoteException e) {
            // Dropping the channel makes the next send reconnect.
            channel = null;
            IPCHelper.logE(TAG, "[Child] send failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void unregisterTag(String processTag, String serviceProcessName) {
        // Removed from both maps first, so the tag stops resolving here even if the main process
        // cannot be reached.
        localTags.remove(processTag);
        tagMap.remove(processTag);
        IPCChannel remote = channel;
        if (remote != null) {
            try {
                remote.removeProcessTag(serviceProcessName, processTag);
            } catch (RemoteException e) {
                // The failed call drops the channel; the next registration sends only the tags
                // still in localTags.
                channel = null;
            }
        }
    }
}
