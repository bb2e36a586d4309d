/*
 * Around-advice closure that calls StandbyAdManager.startTime_aroundBody8 with the JoinPoint in
 * state slot 0, ignoring its args and returning null.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartTimeClosure extends AroundClosure {
    public StartTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StandbyAdManager.startTime_aroundBody8(((JoinPoint) state[0]));
        return null;
    }
}
