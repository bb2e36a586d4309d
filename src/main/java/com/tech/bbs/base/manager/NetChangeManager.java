/*
 * Registers one receiver for the connectivity-change broadcast on the application context and
 * passes each broadcast to every listener, together with the current code from
 * NetUtil.getNetworkCode. Listeners can be added before init, but they hear nothing until init has
 * registered the receiver.
 */
package com.tech.bbs.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.utils.NetUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears connectivity changes and tells each listener, with the network type code of
 * NetUtil.getNetworkType.
 */
public class NetChangeManager {
    private static final NetChangeManager INSTANCE = new NetChangeManager();
    private final List<NetChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Changed only inside the synchronized init, and set only once a context is available, so a
     * call made before the application context exists can be retried.
     */
    private boolean registered;

    public interface NetChangeListener {
        void onNetChange(Context context, Intent intent, int connectionState);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code is read once per broadcast, so every listener sees the same value.
            int state = NetUtil.getNetworkCode();
            for (NetChangeListener listener : listeners) {
                // Each listener is called in its own try block, so one that throws does not stop
                // the others from being told.
                try {
                    listener.onNetChange(context, intent, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public static NetChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts listening; later calls do nothing.
     */
    public synchronized void init() {
        Context context = BBHelper.getApplicationContext();
        if (registered || context == null) {
            return;
        }
        registered = true;
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addListener(NetChangeListener listener) {
        // Duplicates by equals are ignored, so a listener added twice is still called once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetChangeListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(NetChangeListener listener) {
        addListener(listener);
    }

    public void addNetChangeListener(NetChangeListener listener) {
        addListener(listener);
    }
}
