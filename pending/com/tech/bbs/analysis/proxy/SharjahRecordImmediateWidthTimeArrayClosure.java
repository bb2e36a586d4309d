package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of SharjahAnalysisManager.recordEventImmediateWidthTime when the IPC aspect proceeds.
public class SharjahRecordImmediateWidthTimeArrayClosure extends AroundClosure {
    public SharjahRecordImmediateWidthTimeArrayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEventImmediateWidthTime_aroundBody14((SharjahAnalysisManager) state[0], (String) state[1], (String[]) state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map) state[5], (JoinPoint) state[6]);
        return null;
    }
}
