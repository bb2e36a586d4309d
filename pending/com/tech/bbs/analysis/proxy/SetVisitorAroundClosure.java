/*
 * Wraps a deferred call to GrowingIOAnalysisManager.setVisitor_aroundBody14 as an AspectJ around
 * closure. run ignores its args and reads three state slots by position: the target, a raw Map
 * argument, then the join point, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetVisitorAroundClosure extends AroundClosure {
    public SetVisitorAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            GrowingIOAnalysisManager target = (GrowingIOAnalysisManager)state[0];
            Map p0 = (Map)state[1];
            JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
            GrowingIOAnalysisManager.setVisitor_aroundBody14(target, p0, ajc$thisJoinPoint);
        }return null;
    }
}
