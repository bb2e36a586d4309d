/*
 * Wraps a deferred call to AiolosAnalysisManager.getDeviceUserType_aroundBody56 as an AspectJ
 * around closure. run ignores its args, takes the target from state slot 0 and the join point from
 * slot 1, and returns the body's result.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceUserTypeAroundClosure extends AroundClosure {
    public DeviceUserTypeAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            AiolosAnalysisManager target = (AiolosAnalysisManager)state[0];
            JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
            return AiolosAnalysisManager.getDeviceUserType_aroundBody56(target, ajc$thisJoinPoint);
        }
    }
}
