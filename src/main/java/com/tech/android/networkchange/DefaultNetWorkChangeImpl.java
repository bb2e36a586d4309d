/*
 * Receives network changes from a ConnectivityManager callback built by NetWorkStateMonitor and
 * passes them on to registered listener objects. Registering a listener inspects it by reflection
 * for netWorkStateChangeCallback(int, int) and an optional NetworkMonitor filter. The result is
 * stored as a MethodBinding, keyed by the listener, in a concurrent map. postNetState walks that
 * map and calls each listener whose filter contains the posted state. After destroyModule the map
 * is null, so later registrations and posts are ignored.
 */
package com.tech.android.networkchange;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.tech.android.base.ModuleManager;
import com.tech.android.networkchange.bean.MethodBinding;
import com.tech.android.networkchange.mode.NetworkMonitor;
import com.tech.android.networkchange.port.NetWorkStateCallback;
import com.tech.android.networkchange.receiver.NetWorkStateChangeReceiver;
import com.tech.android.networkchange.receiver.NetWorkStateMonitor;
import com.tech.android.networkchange.util.NetworkUtils2;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class DefaultNetWorkChangeImpl implements NetWorkChangeImpl{
    private ConnectivityManager.NetworkCallback networkCallback;
    private NetWorkStateChangeReceiver networkReceiver;

    private NetWorkStateMonitor callbackFactory;
    private Map<Object, MethodBinding> callbackBeans = new ConcurrentHashMap<>();

    /**
     * Returns null for a null listener, or for one with no netWorkStateChangeCallback(int, int)
     * declared on its own class or its direct superclass. getDeclaredMethod does not search
     * further up the hierarchy. A method on the class itself wins over the superclass one.
     */
    private MethodBinding createCallbackBean(Object listener) {
        if (listener == null) {
            return null;
        }
        Class<?> observer = null;
        Method baseMethod = null;
        Method subMethod = null;
        NetworkMonitor filter;
        NetWorkStateCallback callback = null;

        try {
            // A listener that does not implement NetWorkStateCallback throws ClassCastException
            // here, which is caught and leaves callback null. Such a binding is still stored, but
            // postNetState delivers only through this callback, so that listener gets no calls.
            callback = (NetWorkStateCallback)listener;
        } catch (Exception e) {
            e.printStackTrace();
        }

        observer = listener.getClass();
        if (null != observer.getSuperclass()) {
            try {
                baseMethod = observer.getSuperclass().getDeclaredMethod("netWorkStateChangeCallback", int.class, int.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        try {
            subMethod=observer.getDeclaredMethod("netWorkStateChangeCallback", int.class, int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (null==subMethod && null==baseMethod) {
            return null;
        }
        if (null!=subMethod) {
            baseMethod = subMethod;
        }

        if (null != baseMethod) {
            filter = baseMethod.getAnnotation(NetworkMonitor.class);
            MethodBinding bean = new MethodBinding();
            if (null != filter) {
                int[] conditions = filter.monitorFilter();
                bean.setFilter(conditions);
            }
            bean.setMethod(baseMethod);
            bean.setTarget(listener);
            bean.setCallback(callback);
            return bean;
        }
        return null;
    }

    private void initMonitor(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("BBNetWorkChange#initMonitor#mContext is null");
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 26 the callback follows the system default network. Below that it is registered
        // with a request built from the builder defaults.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Android 8 or higher
            // send msg to callback use NetworkCallback
            callbackFactory = new NetWorkStateMonitor();
            networkCallback = callbackFactory.createNetworkCallback();
            if (networkCallback != null) {
                try {
                    // A failed registration is only printed, which leaves the module with no
                    // source of state changes. A null callback, by contrast, throws.
                    mConnectivityManager.registerDefaultNetworkCallback(networkCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                throw new NullPointerException("BBNetWorkChange#initMonitor register network change listener error.Build.VERSION >=26");
            }
        } else {
            // below Android 8
            // send msg to callback use NetworkCallback
            callbackFactory = new NetWorkStateMonitor();
            networkCallback = callbackFactory.createNetworkCallback();
            if (networkCallback != null) {
                NetworkRequest request = new NetworkRequest.Builder().build();
                try {
                    mConnectivityManager.registerNetworkCallback(request, networkCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                throw new NullPointerException("BBNetWorkChange#initMonitor register network change listener error.Build.VERSION > 21");
            }
        }
    }


    @Override
    public void destroyModule() {
        if (null != callbackFactory) {
            callbackFactory = null;
        }
        // Unregisters through ModuleManager's app context, which must still be available at
        // teardown.
        if (null != networkCallback) {
            Context ctx = ModuleManager.getAppContext();
            ConnectivityManager mConnectivityManager  = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            mConnectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }

        if (null != callbackBeans) {
            callbackBeans.clear();
            // Setting the map to null, not just clearing it, makes this instance unusable.
            // BBNetWorkChange builds a new one on its next initModule.
            callbackBeans = null;
        }
    }

    @Override
    public void initModule() {
        // Caches the current network type in the static field before the callback starts
        // delivering changes.
        NetWorkChangeConstants.networkState = NetworkUtils2.getCurrentNetworkType();
        initMonitor(ModuleManager.getAppContext());
    }

    @Override
    public void postNetState(int mobType, int state) {
        if(callbackBeans==null){
            return;
        }
        // Iterates a weakly consistent key set, so adding or removing listeners during dispatch
        // does not throw. The null check inside the loop skips every remaining key if
        // destroyModule runs mid-loop.
        Set<Object> keys = callbackBeans.keySet();
        if(keys==null)
            return;
        for (Object disKey : keys) {
            if(null==disKey || callbackBeans==null){
                continue;
            }
            MethodBinding item = callbackBeans.get(disKey);
            if (null == item) {
                continue;
            }
            int[] filters = item.getFilter();
            // the annotation filter is matched against the second argument
            for (int monitorFilter : filters) {
                // The break gives at most one call per listener, even if a value repeats in its
                // filter. For example, filters {1, 3} with state 3 make one call with (mobType,
                // 3), while state 2 makes no call.
                if (monitorFilter == state) {
                    NetWorkStateCallback callback = item.getCallback();
                    if (null != callback) {
                        callback.netWorkStateChangeCallback(mobType, state);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void registerPageNetWorkChangeListener(Object listener) {
        if (listener == null) {
            return;
        }
        if (callbackBeans == null) {
            return;
        }
        // Registering the same listener twice keeps the first binding, and keys compare by the
        // listener's equals and hashCode. A listener rejected by createCallbackBean is not stored,
        // so the next attempt inspects it again.
        if (!callbackBeans.containsKey(listener)) {
            MethodBinding item = createCallbackBean(listener);
            if (item != null) {
                callbackBeans.put(listener, item);
            }
        }
    }

    @Override
    public void unregisterPageNetWorkChangeListener(Object listener) {
        if (listener == null) {
            return;
        }
        if (callbackBeans == null) {
            return;
        }
        // Unregistering an unknown listener does nothing.
        if (callbackBeans.containsKey(listener)) {
            callbackBeans.remove(listener);
        }
    }
}
