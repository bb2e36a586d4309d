/*
 * Lets around advice proceed into AiolosAnalysisManager.endEventAction_aroundBody88. run reads the
 * manager, one String and the JoinPoint from state, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosEndEventActionClosure extends AroundClosure {
    public AiolosEndEventActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.endEventAction_aroundBody88((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
