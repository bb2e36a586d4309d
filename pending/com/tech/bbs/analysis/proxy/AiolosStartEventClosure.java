/*
 * Packs the receiver, three strings and the join point into the state array; run ignores its own
 * args, calls the body with those slots, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of AiolosAnalysisManager.startEvent when the IPC aspect proceeds.
public class AiolosStartEventClosure extends AroundClosure {
    public AiolosStartEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the slot order the caller used.
        AiolosAnalysisManager.startEventBody((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
