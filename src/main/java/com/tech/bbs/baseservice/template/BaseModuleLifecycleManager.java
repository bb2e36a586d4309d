/*
 * Keeps a list of listeners and lets subclasses broadcast callbacks to them: forEachListener calls
 * every listener, and someListener stops at the first that answers true. forEachListener does
 * nothing until AppModuleManager reports the agreement, and it moves dispatch to a ThreadManager
 * thread when a subclass makes callbackOnNewThread() return true. A callback exception is printed
 * and the loop goes on, except in debug mode, where it is rethrown.
 */
package com.tech.bbs.baseservice.template;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.interfaces.ListenerRegistry;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.AppModuleManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：所有生命周期管理类的基类
 *
 */
public class BaseModuleLifecycleManager<T> implements ListenerRegistry<T> {
    /**
     * A copy-on-write list lets each loop iterate a snapshot, so listeners may add or remove
     * listeners during dispatch without disturbing it.
     */
    List<T> listenerList = new CopyOnWriteArrayList<>();

    /**
     * 概述：添加监听器.
     *
     */
    @Override
    public void addListener(T listener) {
        // Null is ignored, but duplicates are kept, so adding the same listener twice makes it
        // called twice.
        if (listener == null) {
            return;
        }
        try {
            listenerList.add(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 概述：移除监听器.
     *
     */
    @Override
    public void removeListener(T listener) {
        // List.remove drops only the first matching entry.
        listenerList.remove(listener);
    }

    /**
     * Unlike forEachListener, this does not check the agreement and always runs on the caller's
     * thread.
     */
    protected boolean someListener(Callback<T> callback) {
        return someListener(listenerList, callback);
    }

    protected boolean callbackOnNewThread() {
        return false;
    }

    protected void forEachListener(final Callback<T> callback) {
        // Without the agreement the callback is dropped, not queued for later.
        if (!AppModuleManager.get().isAgreement()) {
            return;
        }
        if (!callbackOnNewThread()) {
            forEachListener(listenerList, callback);
        } else {
            runOnThread(new Runnable() {
                @Override
                public void run() {
                    // The size check runs on the worker thread when the task executes, not when it
                    // was queued.
                    if (listenerList == null || listenerList.size() <= 0) {
                        return;
                    }
                    forEachListener(listenerList, callback);
                }
            });
        }
    }

    protected void runOnThread(Runnable runnable) {
        ThreadManager.run(runnable);
    }

    protected void forEachListener(List<T> listenerList, Callback<T> callback) {
        for (T listener : listenerList) {
            if (callback != null) {
                // The null check is repeated per listener, so a null callback just loops over the
                // list doing nothing.
                try {
                    callback.onResult(listener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BBHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        }
    }

    protected boolean someListener(List<T> listenerList, Callback<T> callback) {
        // An empty list gives false without touching the callback.
        if (listenerList == null || listenerList.size() == 0) {
            return false;
        }
        for (T listener : listenerList) {
            if (callback != null) {
                try {
                    // Listeners after the first one that returns true are never called.
                    if (callback.onResult(listener)) {
                        return true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BBHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        }
        return false;
    }

    public interface Callback<T> {
        boolean onResult(T listener);
    }
}
