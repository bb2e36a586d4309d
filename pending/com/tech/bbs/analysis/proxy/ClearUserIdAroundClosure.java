/*
 * Wraps a deferred call to GrowingIOAnalysisManager.onClearUserId_aroundBody12 as an AspectJ
 * around closure. run ignores its args, reads the target from state slot 0 and the join point from
 * slot 1, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearUserIdAroundClosure extends AroundClosure {
    public ClearUserIdAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            GrowingIOAnalysisManager target = (GrowingIOAnalysisManager)state[0];
            JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
            GrowingIOAnalysisManager.onClearUserId_aroundBody12(target, ajc$thisJoinPoint);
        }return null;
    }
}
