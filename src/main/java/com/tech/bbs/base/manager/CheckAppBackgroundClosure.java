package com.tech.bbs.base.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state[0] is the manager and state[1] the join point; run hands them to the body of
 * checkAppBackground.
 */
public class CheckAppBackgroundClosure extends AroundClosure {

    public CheckAppBackgroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ForegroundStateManager.checkAppBackground_aroundBody2((ForegroundStateManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
