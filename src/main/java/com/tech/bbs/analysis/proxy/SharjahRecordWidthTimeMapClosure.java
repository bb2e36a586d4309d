/*
 * Lets around advice proceed into SharjahAnalysisManager.recordEventWidthTime_aroundBody8. run
 * reads state as the manager, a String, two boxed longs, a Map and the JoinPoint, unboxing the
 * longs through Conversions.longValue.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahRecordWidthTimeMapClosure extends AroundClosure {
    public SharjahRecordWidthTimeMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEventWidthTime_aroundBody8((SharjahAnalysisManager) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map) state[4], (JoinPoint) state[5]);
        return null;
    }
}
