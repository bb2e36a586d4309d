/*
 * Checks that a connectivity change the system reports reaches a registered page listener with its
 * old and new states, and that an unregistered listener hears nothing. ModuleManager and the
 * BBNetWorkChange instance are set up before registering, then every network callback the shadow
 * ConnectivityManager holds is fed validated capabilities.
 */
package com.tech.android.networkchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.tech.android.base.ModuleManager;
import com.tech.android.networkchange.mode.NetworkMonitor;
import com.tech.android.networkchange.port.NetWorkStateCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStateChangeTest {

    public static class Listener implements NetWorkStateCallback {
        /**
         * The states of the last call, or null when none arrived since it was cleared.
         */
        int[] last;

        /**
         * The filter lists states 1 and 2, the two states the test switches between.
         */
        @NetworkMonitor(monitorFilter = {1, 2})
        @Override
        public void netWorkStateChangeCallback(int oldState, int newState) {
            last = new int[]{oldState, newState};
        }
    }

    /**
     * Job: a network change reported by the system reaches the registered page listener.
     */
    @Test
    public void networkChangeReachesListener() {
        Context app = RuntimeEnvironment.getApplication();
        ModuleManager.init(app);
        BBNetWorkChange change = BBNetWorkChange.getInstance(app);
        change.initModule();
        Listener listener = new Listener();
        change.registerPageNetWorkChangeListener(listener);

        int before = NetWorkChangeConstants.networkState;
        // Picks a state other than the current one so there is a change to report: 1 goes to 2,
        // anything else goes to 1.
        int after = before == 1 ? 2 : 1;
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // State 1 gets a Wi-Fi transport and state 2 a cellular one, matching the expected new
        // state.
        shadowOf(capabilities).addTransportType(after == 1 ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), capabilities);
        }
        assertArrayEquals(new int[]{before, after}, listener.last);

        // Unregistered listeners hear nothing more.
        listener.last = null;
        change.unregisterPageNetWorkChangeListener(listener);
        // Posts a change between states 1 and 2 directly; with the listener gone, last must stay
        // null.
        change.postNetState(after, before == 1 ? 1 : 2);
        assertNull(listener.last);
    }
}
