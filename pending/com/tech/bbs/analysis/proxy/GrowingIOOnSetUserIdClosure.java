/*
 * Lets around advice proceed into GrowingIOAnalysisManager.onSetUserId_aroundBody10. run reads the
 * manager, one String and the JoinPoint from state, in that order, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GrowingIOOnSetUserIdClosure extends AroundClosure {
    public GrowingIOOnSetUserIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GrowingIOAnalysisManager.onSetUserId_aroundBody10((GrowingIOAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
