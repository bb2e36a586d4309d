package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.beginPage when the IPC aspect proceeds.
public class BeginPageClosure extends AroundClosure {
    public BeginPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.beginPageBody((UmengAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
