/*
 * Lets around advice proceed into setTag_aroundBody38. run reads state as the manager, two Strings
 * and the JoinPoint, in that order, ignores its own args and returns null.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosSetTagClosure extends AroundClosure {
    public AiolosSetTagClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.setTag_aroundBody38((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
