/*
 * Around-advice closure that unboxes the int in state slot 0 and passes it, with the JoinPoint in
 * slot 1, to StandbyAdManager.setStandbyTime_aroundBody0; run ignores its args and returns null.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetStandbyTimeClosure extends AroundClosure {
    public SetStandbyTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StandbyAdManager.setStandbyTime_aroundBody0(Conversions.intValue(state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
