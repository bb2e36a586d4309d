package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of SharjahAnalysisManager.recordEvent when the IPC aspect proceeds.
public class SharjahRecordEventArrayMapClosure extends AroundClosure {
    public SharjahRecordEventArrayMapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEvent_aroundBody2((SharjahAnalysisManager) state[0], (String) state[1], (String[]) state[2], (Map) state[3], (JoinPoint) state[4]);
        return null;
    }
}
