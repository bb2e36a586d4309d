package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays onPageStart with manager, page string and JoinPoint from state. The args passed to run
 * are ignored.
 */
public class UmengOnPageStartClosure extends AroundClosure {
    public UmengOnPageStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UmengAnalysisManager.onPageStartBody((UmengAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
