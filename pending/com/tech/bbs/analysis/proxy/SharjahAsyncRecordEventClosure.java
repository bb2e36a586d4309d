/*
 * Lets around advice proceed into SharjahAsyncAnalysisManager.recordEvent_aroundBody16. run reads
 * state as the manager, a TrackEvent and the JoinPoint, in that order, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import com.tech.bbs.base.analytics.TrackEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahAsyncRecordEventClosure extends AroundClosure {
    public SharjahAsyncRecordEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAsyncAnalysisManager.recordEvent_aroundBody16((SharjahAsyncAnalysisManager) state[0], (TrackEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
