/*
 * Closure that lets IPCIntercept's advice proceed into deviceInitInfoBody; run hands over the join
 * point kept at index 0 of state.
 */
package com.tech.android.analysis.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceInitInfoClosure extends AroundClosure {
    public DeviceInitInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AiolosAssistHelper.deviceInitInfoBody((JoinPoint) state[0]);
    }
}
