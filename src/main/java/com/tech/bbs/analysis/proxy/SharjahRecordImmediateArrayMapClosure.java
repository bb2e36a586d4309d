/*
 * Lets around advice proceed into SharjahAnalysisManager.recordEventImmediate_aroundBody6. run
 * reads state as the manager, a String, a String array, a raw Map and the JoinPoint, and returns
 * null.
 */
package com.tech.bbs.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahRecordImmediateArrayMapClosure extends AroundClosure {
    public SharjahRecordImmediateArrayMapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEventImmediate_aroundBody6((SharjahAnalysisManager) state[0], (String) state[1], (String[]) state[2], (Map) state[3], (JoinPoint) state[4]);
        return null;
    }
}
