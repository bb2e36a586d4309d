/*
 * Broadcast receiver that reads the Wi-Fi network state on each received intent. It logs whether
 * Wi-Fi is connected, then notifies the IVideoPlayCallback given to the constructor.
 */
package com.tech.bbs.videoplayer.core.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tech.bbs.videoplayer.core.interfaces.IVideoPlayCallback;

public class NetReceiver extends BroadcastReceiver {

    private IVideoPlayCallback callback;

    public NetReceiver(IVideoPlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != info && info.isConnected()) {
            L.i("onReceive true");
        } else {
            L.i("onReceive false");
        }
        // Runs whether or not Wi-Fi is connected. The callback receives no state, so it must query
        // connectivity itself.
        callback.onConnectStateChanged();
    }

}
