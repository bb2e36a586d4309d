package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of SharjahAnalysisManager.recordEvent when the IPC aspect proceeds.
public class SharjahRecordEventMapClosure extends AroundClosure {
    public SharjahRecordEventMapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEvent_aroundBody0((SharjahAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
