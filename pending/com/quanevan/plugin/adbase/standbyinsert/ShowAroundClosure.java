/*
 * Around-advice closure whose run ignores its args, calls StandbyInsertHelper.show_aroundBody0
 * with the JoinPoint held in state slot 0, and returns null.
 */
package com.quanevan.plugin.adbase.standbyinsert;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowAroundClosure extends AroundClosure {
    public ShowAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StandbyInsertHelper.show_aroundBody0(((JoinPoint) state[0]));
        return null;
    }
}
