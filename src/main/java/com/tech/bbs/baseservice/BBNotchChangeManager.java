/*
 * Singleton broadcast point: listeners register once, and each onNotchUpdate call passes the four
 * notch bounds to all of them.
 */
package com.tech.bbs.baseservice;

import com.tech.bbs.baseservice.interfaces.INotchChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局的刘海屏变化分发：任一 BaseActivity 的刘海区域更新后，通知所有注册的监听器
 */
public final class BBNotchChangeManager {
    private static final BBNotchChangeManager INSTANCE = new BBNotchChangeManager();

    /**
     * Copy-on-write, so dispatch walks a snapshot and a listener may add or remove listeners
     * inside onNotchUpdate.
     */
    private final List<INotchChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static BBNotchChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 重复添加同一个监听器只保留一个
     */
    public void addListener(INotchChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Null is ignored, and removing a listener that is not there does nothing.
     */
    public void removeListener(INotchChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void onNotchUpdate(int left, int top, int right, int bottom) {
        // Listeners are called in the order they were added.
        for (INotchChangeListener listener : listeners) {
            listener.onNotchUpdate(left, top, right, bottom);
        }
    }
}
