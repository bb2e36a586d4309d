/*
 * Lets around advice proceed into getImei_aroundBody48. run reads the manager and JoinPoint from
 * state and returns that body's result unchanged.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosGetImeiClosure extends AroundClosure {
    public AiolosGetImeiClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getImei_aroundBody48((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
