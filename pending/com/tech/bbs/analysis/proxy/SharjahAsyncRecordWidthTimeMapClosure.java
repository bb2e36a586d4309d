/*
 * Lets around advice proceed into SharjahAsyncAnalysisManager.recordEventWidthTime_aroundBody8.
 * run reads state as the manager, a String, two boxed longs, a Map and the JoinPoint, unboxing the
 * longs through Conversions.longValue.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahAsyncRecordWidthTimeMapClosure extends AroundClosure {
    public SharjahAsyncRecordWidthTimeMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAsyncAnalysisManager.recordEventWidthTime_aroundBody8((SharjahAsyncAnalysisManager) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map) state[4], (JoinPoint) state[5]);
        return null;
    }
}
