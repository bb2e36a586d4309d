/*
 * Around-advice closure that calls StandbyAdManager.stopTime_aroundBody10 with the JoinPoint in
 * state slot 0, ignoring its args and returning null.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StopTimeClosure extends AroundClosure {
    public StopTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StandbyAdManager.stopTime_aroundBody10(((JoinPoint) state[0]));
        return null;
    }
}
