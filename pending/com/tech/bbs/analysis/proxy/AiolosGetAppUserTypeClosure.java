/*
 * Lets around advice proceed into getAppUserType_aroundBody54. run reads the manager and JoinPoint
 * from state and returns that body's result unchanged.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosGetAppUserTypeClosure extends AroundClosure {
    public AiolosGetAppUserTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getAppUserType_aroundBody54((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
