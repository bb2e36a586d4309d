package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventBeginAroundClosure extends AroundClosure {
    public EventBeginAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            // Five slots are read by position: the target, then three strings passed in order as
            // eventName, key and value, and the join point last.
            UmengAnalysisManager target = (UmengAnalysisManager)state[0];
            String eventName = (String)state[1];
            String key = (String)state[2];
            String value = (String)state[3];
            JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
            UmengAnalysisManager.onEventBeginBody(target, eventName, key, value, ajc$thisJoinPoint);
        }return null;
    }
}
