package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugFailLevel when the IPC aspect proceeds.
public class UgFailLevelClosure extends AroundClosure {
    public UgFailLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.ugFailLevelBody((UmengAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
