/*
 * Lets around advice proceed into AiolosAnalysisManager.onStart_aroundBody80. run reads the
 * manager, one String and the JoinPoint from state, and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosOnStartClosure extends AroundClosure {
    public AiolosOnStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.onStart_aroundBody80((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
