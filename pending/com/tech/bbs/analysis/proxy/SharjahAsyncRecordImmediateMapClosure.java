/*
 * Lets around advice proceed into SharjahAsyncAnalysisManager.recordEventImmediate_aroundBody4.
 * run reads state as the manager, a String, a raw Map and the JoinPoint, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahAsyncRecordImmediateMapClosure extends AroundClosure {
    public SharjahAsyncRecordImmediateMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAsyncAnalysisManager.recordEventImmediate_aroundBody4((SharjahAsyncAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
