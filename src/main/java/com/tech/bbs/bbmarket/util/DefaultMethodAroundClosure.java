/*
 * Callback that BBMCoreUtil hands to IPCIntercept's around advice. The constructor stores an array
 * whose first element is the join point, and run ignores its own arguments, reads that element
 * back from state and returns the boxed result of
 * BBMCoreUtil.isSupportToUseDefaultMethodToOpenMarketBody.
 */
package com.tech.bbs.bbmarket.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DefaultMethodAroundClosure extends AroundClosure {

    public DefaultMethodAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinPoint thisPoint = (JoinPoint) state[0];
        return Conversions.booleanObject(
                BBMCoreUtil.isSupportToUseDefaultMethodToOpenMarketBody(
                        thisPoint
                )
        );
    }
}
