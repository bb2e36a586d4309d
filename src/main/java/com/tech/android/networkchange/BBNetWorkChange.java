/*
 * Wraps the network change module as a lazily created singleton that forwards listener and state
 * calls to one shared NetWorkChangeImpl, creating the default implementation on initModule.
 * Callers get the instance, call initModule to start monitoring and register the singleton with
 * ModuleManager, then register listeners. destroyModule tears down the implementation and drops
 * both static references, so a later getInstance builds a fresh module.
 */
package com.tech.android.networkchange;

import android.content.Context;

import com.tech.android.base.BaseModule;
import com.tech.android.base.ModuleException;
import com.tech.android.base.ModuleManager;

public class BBNetWorkChange extends BaseModule implements NetWorkChangeImpl {

    private static volatile BBNetWorkChange instance;
    private static volatile NetWorkChangeImpl mImpl;

    private BBNetWorkChange(Context ctx) {
        super(ctx);
    }

    /**
     * Uses double-checked locking on the volatile field. The context is used only when the
     * instance is created, and later calls ignore it.
     */
    public static BBNetWorkChange getInstance(Context ctx) {
        if (instance == null) {
            synchronized (BBNetWorkChange.class) {
                if (instance == null) {
                    instance = new BBNetWorkChange(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the existing implementation when one is set, so a new DefaultNetWorkChangeImpl is
     * built only the first time or after destroyModule has cleared the field.
     */
    private NetWorkChangeImpl initImpl() {
        if (mImpl != null) {
            return mImpl;
        }
        mImpl = new DefaultNetWorkChangeImpl();
        return mImpl;
    }

    @Override
    public String desc() {
        if (isDebug) {
            return "";
        }
        return null;
    }

    @Override
    public void destroyModule() {
        if (null != mImpl) {
            mImpl.destroyModule();
            mImpl = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public String getModuleName() {
        return "network_change";
    }

    @Override
    public int getModuleVersion() {
        return NetWorkChangeConstants.VERSION;
    }

    @Override
    public void initModule() {
        mImpl = initImpl();
        mImpl.initModule();
        try {
            // A registration failure is only printed, and monitoring already started above keeps
            // running.
            ModuleManager.addModule("network_change", instance);
        } catch (ModuleException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String[] listDependencies() {
        return null;
    }

    @Override
    public void postNetState(int mobType, int state) {
        // Reads the volatile field once, so the null check and the call use the same reference
        // even if destroyModule clears the field meanwhile.
        NetWorkChangeImpl impl = mImpl;
        if (null != impl) {
            impl.postNetState(mobType, state);
        }
    }

    /**
     * @param listener object declaring netWorkStateChangeCallback(int, int), optionally annotated
     *                 with {@link com.tech.android.networkchange.mode.NetworkMonitor} to filter states
     */
    @Override
    public void registerPageNetWorkChangeListener(Object listener) {
        if (mImpl != null) {
            mImpl.registerPageNetWorkChangeListener(listener);
        }
    }

    @Override
    public void release() {
        destroyModule();
    }

    @Override
    public void setDebug(boolean isDebug) {
        instance.isDebug = isDebug;
    }

    @Override
    public void unregisterPageNetWorkChangeListener(Object listener) {
        if (null != mImpl) {
            mImpl.unregisterPageNetWorkChangeListener(listener);
        }
    }
}
