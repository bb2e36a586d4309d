package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugFinishLevel when the IPC aspect proceeds.
public class UgFinishLevelClosure extends AroundClosure {
    public UgFinishLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State order must be receiver, level, join point, matching the array that ugFinishLevel
        // builds.
        Object[] state = this.state;
        UmengAnalysisManager.ugFinishLevelBody((UmengAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
