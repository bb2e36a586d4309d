package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of AiolosAnalysisManager.startTrack (map variant) when the IPC aspect proceeds.
public class AiolosStartTrackMapClosure extends AroundClosure {
    public AiolosStartTrackMapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 2 is a Map, unlike AiolosStartTrackClosure. Swapping the two closures would fail
        // on the casts.
        Object[] state = this.state;
        AiolosAnalysisManager.startTrackBody((AiolosAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
