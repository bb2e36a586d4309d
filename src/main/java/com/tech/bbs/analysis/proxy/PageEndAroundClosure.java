/*
 * Wraps a deferred call to UmengAnalysisManager.onPageEndBody as an AspectJ around closure. run
 * ignores its args, reads the target, the page name string and the join point from state slots 0
 * to 2, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PageEndAroundClosure extends AroundClosure {
    public PageEndAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            UmengAnalysisManager target = (UmengAnalysisManager)state[0];
            String pageName = (String)state[1];
            JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
            UmengAnalysisManager.onPageEndBody(target, pageName, ajc$thisJoinPoint);
        }return null;
    }
}
