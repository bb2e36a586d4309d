package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugBonus when the IPC aspect proceeds.
public class UgBonusCoinClosure extends AroundClosure {
    public UgBonusCoinClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.ugBonusFloatBody((UmengAnalysisManager) state[0], Conversions.floatValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
