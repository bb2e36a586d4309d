/*
 * Builds a ConnectivityManager network callback that turns availability, loss and capability
 * changes into state codes 0, 1 or 2 and publishes them through updateNetState. Loss and
 * unvalidated capabilities go through recheckNetwork, which waits 500 ms and then queries
 * NetworkUtils2. The state is shared with the broadcast receiver through
 * NetWorkChangeConstants.networkState, and observers are told only when the code changes.
 */
package com.tech.android.networkchange.receiver;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tech.android.base.ModuleManager;
import com.tech.android.networkchange.BBNetWorkChange;
import com.tech.android.networkchange.NetWorkChangeConstants;
import com.tech.android.networkchange.util.NetworkUtils2;

public class NetWorkStateMonitor {


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityManager.NetworkCallback createNetworkCallback() {
        return new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                updateNetState(NetworkUtils2.getCurrentNetworkType());
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                recheckNetwork(NetWorkStateMonitor.this);
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network,
                                              @NonNull NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                // Only validated networks are classified by transport; wifi is checked first, so a
                // network reporting both transports publishes 1.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        updateNetState(1);
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        updateNetState(2);
                    } else {
                        updateNetState(NetworkUtils2.getCurrentNetworkType());
                    }
                } else {
                    // A network that lacks validation triggers a full recheck instead of trusting
                    // this callback's network.
                    recheckNetwork(NetWorkStateMonitor.this);
                }
            }
        };
    }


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

    /**
     * Blocks the calling thread for 500 ms; an interrupt only prints the trace, and the check goes
     * on.
     */
    private void checkNetState() {
        try {
            Thread.sleep(500);// 延迟后再获取网络状态
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Mobile is checked first, so with both wifi and mobile connected this publishes 2;
        // otherwise the active network decides between 1, 2 and 0.
        if (NetworkUtils2.isAnyNetworkConnected(ModuleManager.getAppContext())) {//有网络
            if (NetworkUtils2.isMobileConnected(ModuleManager.getAppContext())) { // 正在使用移动数据
                updateNetState(2);
            } else { //正在使用 wifi 或者 其他
                updateNetState(NetworkUtils2.getNetworkType(ModuleManager.getAppContext()));
            }
        } else { // 无网络
            // Even when no NetworkInfo reports connected, the TYPE_MOBILE entry is asked again and
            // can still yield 2.
            if (NetworkUtils2.isMobileConnected(ModuleManager.getAppContext())) {
                updateNetState(2);
            } else {
                updateNetState(0);
            }
        }
    }

    //重新判断网络状态，延迟后判断
    static void recheckNetwork(NetWorkStateMonitor monitor) {

        monitor.checkNetState();
    }
}
