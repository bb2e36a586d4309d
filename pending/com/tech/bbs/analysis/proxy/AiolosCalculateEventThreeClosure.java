/*
 * Lets around advice proceed into calculateEvent_aroundBody86. run reads state as the manager,
 * three Strings and the JoinPoint, in that order; any other order fails with ClassCastException.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosCalculateEventThreeClosure extends AroundClosure {
    public AiolosCalculateEventThreeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.calculateEvent_aroundBody86((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
