/*
 * Lets around advice proceed into getDeviceid_aroundBody50. run reads the manager and JoinPoint
 * from state and returns that body's result unchanged.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosGetDeviceidClosure extends AroundClosure {
    public AiolosGetDeviceidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getDeviceid_aroundBody50((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
