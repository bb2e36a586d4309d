/*
 * Around-advice closure that returns StandbyAdManager.getAllowShow_aroundBody6 for the JoinPoint
 * in state slot 0, boxed with Conversions.booleanObject because run must return an Object.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetAllowShowClosure extends AroundClosure {
    public GetAllowShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(StandbyAdManager.getAllowShow_aroundBody6(((JoinPoint) state[0])));
    }
}
