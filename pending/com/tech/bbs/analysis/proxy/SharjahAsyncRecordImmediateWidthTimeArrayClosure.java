/*
 * Lets around advice proceed into recordEventImmediateWidthTime_aroundBody14. run reads state as
 * the manager, a String, a String array, two boxed longs, a Map and the JoinPoint.
 * Conversions.longValue unboxes the longs, and run returns null.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahAsyncRecordImmediateWidthTimeArrayClosure extends AroundClosure {
    public SharjahAsyncRecordImmediateWidthTimeArrayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAsyncAnalysisManager.recordEventImmediateWidthTime_aroundBody14((SharjahAsyncAnalysisManager) state[0], (String) state[1], (String[]) state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map) state[5], (JoinPoint) state[6]);
        return null;
    }
}
