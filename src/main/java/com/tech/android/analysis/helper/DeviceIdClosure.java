/*
 * Closure that lets IPCIntercept's advice proceed into deviceIdBody, passing on the join point
 * stored at index 0 of its state.
 */
package com.tech.android.analysis.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceIdClosure extends AroundClosure {
    public DeviceIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AiolosAssistHelper.deviceIdBody((JoinPoint) state[0]);
    }
}
