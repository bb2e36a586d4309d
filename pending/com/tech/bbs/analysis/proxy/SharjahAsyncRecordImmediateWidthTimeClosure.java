/*
 * Lets around advice proceed into recordEventImmediateWidthTime_aroundBody12. run reads state as
 * the manager, a String, two boxed longs, a Map and the JoinPoint. Conversions.longValue unboxes
 * the longs, and run returns null.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahAsyncRecordImmediateWidthTimeClosure extends AroundClosure {
    public SharjahAsyncRecordImmediateWidthTimeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAsyncAnalysisManager.recordEventImmediateWidthTime_aroundBody12((SharjahAsyncAnalysisManager) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map) state[4], (JoinPoint) state[5]);
        return null;
    }
}
