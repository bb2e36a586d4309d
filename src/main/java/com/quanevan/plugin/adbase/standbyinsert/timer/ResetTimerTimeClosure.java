/*
 * Around-advice closure that calls StandbyAdManager.reSetTimerTime_aroundBody12 with the JoinPoint
 * in state slot 0; run ignores its args and returns null because the call yields no value.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetTimerTimeClosure extends AroundClosure {
    public ResetTimerTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StandbyAdManager.reSetTimerTime_aroundBody12(((JoinPoint) state[0]));
        return null;
    }
}
