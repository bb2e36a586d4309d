/*
 * Lets AspectJ around advice proceed into AiolosAnalysisManager.calculateEvent_aroundBody82. run
 * reads the manager, a String and the JoinPoint from state, in that order, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosCalculateEventClosure extends AroundClosure {
    public AiolosCalculateEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.calculateEvent_aroundBody82((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
