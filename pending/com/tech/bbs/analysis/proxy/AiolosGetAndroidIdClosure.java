/*
 * Lets around advice proceed into getAndroidid_aroundBody40. run reads the manager and JoinPoint
 * from state and returns that body's result unchanged.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosGetAndroidIdClosure extends AroundClosure {
    public AiolosGetAndroidIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getAndroidid_aroundBody40((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
