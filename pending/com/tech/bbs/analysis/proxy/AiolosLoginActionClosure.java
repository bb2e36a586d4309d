/*
 * Lets around advice proceed into loginAction_aroundBody36. run reads state as the manager, two
 * Strings, an int, two longs and the JoinPoint. Conversions unboxes the boxed int and longs, and
 * run returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AiolosLoginActionClosure extends AroundClosure {
    public AiolosLoginActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.loginAction_aroundBody36((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), Conversions.longValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
