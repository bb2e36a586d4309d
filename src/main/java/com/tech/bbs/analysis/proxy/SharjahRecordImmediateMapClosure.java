/*
 * Lets around advice proceed into SharjahAnalysisManager.recordEventImmediate_aroundBody4. run
 * reads state as the manager, a String, a raw Map and the JoinPoint, in that order, and returns
 * null.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahRecordImmediateMapClosure extends AroundClosure {
    public SharjahRecordImmediateMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEventImmediate_aroundBody4((SharjahAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
