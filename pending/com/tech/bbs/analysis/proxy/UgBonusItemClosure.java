package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of UmengAnalysisManager.ugBonus when the IPC aspect proceeds.
public class UgBonusItemClosure extends AroundClosure {
    public UgBonusItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.ugBonusBody((UmengAnalysisManager) state[0], (String) state[1], Conversions.intValue(state[2]), Conversions.floatValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
