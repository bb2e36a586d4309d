package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of GrowingIOAnalysisManager.onTrack when the IPC aspect proceeds.
public class GrowingOnTrackClosure extends AroundClosure {
    public GrowingOnTrackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State layout is receiver, a String, then the join point. The args parameter is not read.
        Object[] state = this.state;
        GrowingIOAnalysisManager.onTrackBody((GrowingIOAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
