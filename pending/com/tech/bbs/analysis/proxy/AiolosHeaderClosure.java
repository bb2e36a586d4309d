package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of AiolosAnalysisManager.getAiolosHeader when the IPC aspect proceeds.
public class AiolosHeaderClosure extends AroundClosure {
    public AiolosHeaderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the void closures, the body's return value is handed back to the advice, with the
        // join point at index 1.
        Object[] state = this.state;
        return AiolosAnalysisManager.getAiolosHeaderBody((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
