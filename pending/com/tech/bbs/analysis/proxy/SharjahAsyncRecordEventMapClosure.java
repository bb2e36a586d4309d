/*
 * Lets around advice proceed into SharjahAsyncAnalysisManager.recordEvent_aroundBody0. run reads
 * state as the manager, a String, a raw Map and the JoinPoint, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahAsyncRecordEventMapClosure extends AroundClosure {
    public SharjahAsyncRecordEventMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAsyncAnalysisManager.recordEvent_aroundBody0((SharjahAsyncAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
