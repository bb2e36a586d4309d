package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugSetPlayerLevel when the IPC aspect proceeds.
public class UgSetPlayerLevelClosure extends AroundClosure {
    public UgSetPlayerLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.ugSetPlayerLevelBody((UmengAnalysisManager) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
