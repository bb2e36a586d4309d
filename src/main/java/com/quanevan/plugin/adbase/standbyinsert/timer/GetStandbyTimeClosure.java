/*
 * Around-advice closure that returns StandbyAdManager.getStandbyTime_aroundBody2 for the JoinPoint
 * in state slot 0, boxed with Conversions.intObject because run must return an Object.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetStandbyTimeClosure extends AroundClosure {
    public GetStandbyTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(StandbyAdManager.getStandbyTime_aroundBody2(((JoinPoint) state[0])));
    }
}
