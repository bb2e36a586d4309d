package com.tech.bbs.graft;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the join point for the IPC aspect. run ignores its argument and uses the stored
 * state[0].
 */
public class GraftMainClosure extends AroundClosure {

    public GraftMainClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BBGraftManager.openGraftMainProcess_aroundBody0((JoinPoint) state[0]);
        return null;
    }
}
