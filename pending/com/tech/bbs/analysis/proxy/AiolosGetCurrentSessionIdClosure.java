/*
 * Lets around advice proceed into getCurrentSessionId_aroundBody94. run reads the manager and
 * JoinPoint from state and returns that body's result unchanged.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosGetCurrentSessionIdClosure extends AroundClosure {
    public AiolosGetCurrentSessionIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getCurrentSessionId_aroundBody94((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
