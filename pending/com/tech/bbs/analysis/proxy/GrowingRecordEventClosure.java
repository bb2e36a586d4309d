/*
 * Holds the receiver, a TrackEvent and the join point in the state array; run passes them by
 * position to recordEventBody, ignores its own args, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import com.tech.bbs.base.analytics.TrackEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of GrowingIOAnalysisManager.recordEvent when the IPC aspect proceeds.
public class GrowingRecordEventClosure extends AroundClosure {
    public GrowingRecordEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the array the caller built.
        GrowingIOAnalysisManager.recordEventBody((GrowingIOAnalysisManager) state[0], (TrackEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
