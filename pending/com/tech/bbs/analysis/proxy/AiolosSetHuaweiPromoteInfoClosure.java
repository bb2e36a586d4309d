/*
 * Lets around advice proceed into setHuaweiPromoteInfo_aroundBody32. run reads state as the
 * manager, four Strings and the JoinPoint, in that order; any other order fails with
 * ClassCastException.
 */
package com.tech.bbs.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AiolosSetHuaweiPromoteInfoClosure extends AroundClosure {
    public AiolosSetHuaweiPromoteInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.setHuaweiPromoteInfo_aroundBody32((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
