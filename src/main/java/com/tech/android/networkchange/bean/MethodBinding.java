/*
 * Pairs a target object with a reflected method, an optional state callback and a filter of
 * network state codes. Fields are filled through the setters and read back through the getters,
 * and the default filter matches the annotation's default.
 */
package com.tech.android.networkchange.bean;

import com.tech.android.networkchange.port.NetWorkStateCallback;

import java.lang.reflect.Method;

public class MethodBinding {

    // 2: 移动数据, 1: wifi, 0: 无网络
    private int[] filter = {2, 1, 0};

    private Object target;
    private Method method;
    private NetWorkStateCallback callback;

    public Method getMethod() {
        return method;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this binding's filter.
     */
    public int[] getFilter() {
        return filter;
    }

    public Object getTarget() {
        return target;
    }

    public NetWorkStateCallback getCallback() {
        return callback;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setFilter(int[] filter) {
        this.filter = filter;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setCallback(NetWorkStateCallback methodCallback) {
        this.callback = methodCallback;
    }
}
