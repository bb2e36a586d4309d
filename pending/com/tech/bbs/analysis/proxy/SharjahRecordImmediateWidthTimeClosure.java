package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of SharjahAnalysisManager.recordEventImmediateWidthTime when the IPC aspect proceeds.
public class SharjahRecordImmediateWidthTimeClosure extends AroundClosure {
    public SharjahRecordImmediateWidthTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEventImmediateWidthTime_aroundBody12((SharjahAnalysisManager) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map) state[4], (JoinPoint) state[5]);
        return null;
    }
}
