package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugBuy when the IPC aspect proceeds.
public class UgBuyClosure extends AroundClosure {
    public UgBuyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.ugBuyBody((UmengAnalysisManager) state[0], (String) state[1], Conversions.intValue(state[2]), Conversions.floatValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
