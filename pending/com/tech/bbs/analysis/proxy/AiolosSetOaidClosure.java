/*
 * Lets around advice proceed into AiolosAnalysisManager.setOaid_aroundBody44. run reads the
 * manager, one String and the JoinPoint from state, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosSetOaidClosure extends AroundClosure {
    public AiolosSetOaidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.setOaid_aroundBody44((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
