package com.tech.bbs.base.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state[0] is the manager and state[1] the join point; run hands them to the body of
 * checkAppForeground.
 */
public class CheckAppForegroundClosure extends AroundClosure {

    public CheckAppForegroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ForegroundStateManager.checkAppForeground_aroundBody0((ForegroundStateManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
