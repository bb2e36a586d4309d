/*
 * Around-advice closure that unboxes the boolean in state slot 0 and passes it, with the JoinPoint
 * in slot 1, to StandbyAdManager.setAllowShow_aroundBody4; run ignores its args and returns null.
 */
package com.quanevan.plugin.adbase.standbyinsert.timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetAllowShowClosure extends AroundClosure {
    public SetAllowShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StandbyAdManager.setAllowShow_aroundBody4(Conversions.booleanValue(state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
