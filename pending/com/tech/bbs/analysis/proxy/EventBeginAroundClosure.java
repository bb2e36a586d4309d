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
            // p0 to p2, and the join point last.
            UmengAnalysisManager target = (UmengAnalysisManager)state[0];
            String p0 = (String)state[1];
            String p1 = (String)state[2];
            String p2 = (String)state[3];
            JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
            UmengAnalysisManager.onEventBeginBody(target, p0, p1, p2, ajc$thisJoinPoint);
        }return null;
    }
}
