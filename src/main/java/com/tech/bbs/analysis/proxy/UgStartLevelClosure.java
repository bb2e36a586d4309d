package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugStartLevel when the IPC aspect proceeds.
public class UgStartLevelClosure extends AroundClosure {
    public UgStartLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State order must be receiver, level, join point, matching the array that ugStartLevel
        // builds.
        Object[] state = this.state;
        UmengAnalysisManager.ugStartLevelBody((UmengAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
