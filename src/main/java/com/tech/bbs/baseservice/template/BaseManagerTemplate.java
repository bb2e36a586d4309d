/*
 * Looks up a module implementation by name from AppModuleManager on first use, and returns
 * getDefaultModule while none is available. The lookup repeats on each call until a module is
 * found or the SDK reports init. After that, hasInit stops further lookups, and the default is
 * used whenever impl is still null.
 */
package com.tech.bbs.baseservice.template;

import com.tech.bbs.baseservice.AppModuleManager;

public abstract class  BaseManagerTemplate<T> {
    private T impl;
    private boolean hasInit = false;

    protected abstract String getModuleName();

    protected abstract T getDefaultModule();

    protected T getImpl() {
        if (impl == null && !hasInit) {
            synchronized (this) {
                if (impl != null) {
                    return impl;
                }
                try {
                    // The cast to T is unchecked, so a module of the wrong type fails only where
                    // the caller uses the result.
                    impl = (T) AppModuleManager.get().getModule(getModuleName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (impl != null || AppModuleManager.get().hasInitSDK()) {
                    hasInit = true;
                }
            }
        }
        return impl == null ? getDefaultModule() : impl;
    }
}
