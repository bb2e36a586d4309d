/*
 * Listens for connectivity broadcasts, scans all networks to compute a state code, and debounces
 * that code through a handler that acts one second later. The handler maps codes 0, 2, 4 and 5 to
 * published states 0, 2, 1 and 1. updateNetState tells observers only when the state shared in
 * NetWorkChangeConstants changes. The first broadcast received is skipped.
 */
package com.tech.android.networkchange.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.tech.android.base.ModuleManager;
import com.tech.android.networkchange.BBNetWorkChange;
import com.tech.android.networkchange.NetWorkChangeConstants;

import java.lang.ref.WeakReference;

public class NetWorkStateChangeReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Built with Handler's no-argument constructor, so messages run on the looper of the thread
     * that creates the receiver.
     */
    private ReceiverHandler handler = new ReceiverHandler(this);
    //忽略第一次收到的广播
    private boolean ignoreFirst = false;
    /**
     * Code of the last scheduled message, kept so the next broadcast can cancel it before
     * scheduling its own.
     */
    private int pendingState;

    /**
     * Observers get the old and new values before the shared state is overwritten; swapping the
     * two steps would report the new state as the old one.
     */
    public void updateNetState(int newNetState) {
        //如果两个相同返回不需要更新
        if (NetWorkChangeConstants.networkState == newNetState) {
            return;
        }

        //给观察者发消息
        BBNetWorkChange.getInstance(ModuleManager.getAppContext()).postNetState(NetWorkChangeConstants.networkState, newNetState);
        //更新状态
        NetWorkChangeConstants.networkState = newNetState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (ignoreFirst) {
                ConnectivityManager connectivityManager = (ConnectivityManager) ModuleManager.getAppContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Stays 0 when no connected mobile network and no connected wifi network is found.
                int newState = 0;
                if (connectivityManager != null) {
                    Network[] networks = connectivityManager.getAllNetworks();
                    boolean isMobile = false;
                    boolean isWifi = false;
                    if (networks != null) {
                        for (int i = 0; i < networks.length; i++) {
                            //获取ConnectivityManager对象对应的NetworkInfo对象
                            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                            if (networkInfo != null) {
                                // Either order of discovery ends at 5 when both are connected:
                                // mobile first gives 2, then wifi sees isMobile and sets 5; wifi
                                // first gives 4, then mobile sees isWifi and sets 5.
                                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                                        && networkInfo.isConnected()) {
                                    if (isWifi) {
                                        newState = 5;
                                    } else {
                                        newState = 2;
                                    }
                                    isMobile = true;
                                }
                                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                                        && networkInfo.isConnected()) {
                                    if (isMobile) {
                                        newState = 5;
                                    } else {
                                        newState = 4;
                                    }
                                    isWifi = true;
                                }
                            }
                        }
                    }
                    // Cancelling the pending code before posting means a burst of broadcasts
                    // within one second publishes only the last result; for example, 4 and then 5
                    // arriving 200 ms apart cancels 4 and publishes only 5.
                    handler.removeMessages(pendingState);
                    handler.sendEmptyMessageDelayed(newState, 1000);
                    pendingState = newState;
                }
            } else {
                // The first broadcast only flips this flag; it computes no state and schedules
                // nothing.
                ignoreFirst = true;
            }
        }
    }

    private void setStateMobile() {
        updateNetState(2);
    }


    /**
     * Code 5, wifi and mobile both connected, is published as 1, the same as wifi alone.
     */
    private void setStateBoth() {
        updateNetState(1);
    }

    private void setStateWifi() {
        updateNetState(1);
    }

    private void setStateNone() {
        updateNetState(0);
    }

    class ReceiverHandler extends Handler {

        WeakReference<NetWorkStateChangeReceiver> receiverRef;

        private ReceiverHandler(NetWorkStateChangeReceiver receiver) {
            receiverRef = new WeakReference<>(receiver);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets a dropped receiver be collected; a message that arrives
            // after that does nothing.
            if (receiverRef != null) {
                NetWorkStateChangeReceiver receiver = receiverRef.get();
                if (receiver != null) {
                    switch (msg.what) {
                        case 0:
                            receiver.setStateNone();
                            break;
                        case 2:
                            receiver.setStateMobile();
                            break;
                        case 4:
                            receiver.setStateWifi();
                            break;
                        case 5:
                            receiver.setStateBoth();
                            break;
                        // Codes other than 0, 2, 4 and 5 are ignored.
                        default:
                            break;
                    }
                }
            }
        }
    }
}
