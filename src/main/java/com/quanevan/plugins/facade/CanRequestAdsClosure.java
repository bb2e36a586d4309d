/*
 * Around closure that lets the IPC interceptor resume UmpPao.canRequestAds: run ignores its
 * argument, reads the join point UmpPao stored as state[0], and boxes the boolean the lookup body
 * returns.
 */
package com.quanevan.plugins.facade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CanRequestAdsClosure extends AroundClosure {
    public CanRequestAdsClosure(Object[] args) {
            super(args);
    }

    @Override
    public Object run(Object[] args) {
            return Conversions.booleanObject(UmpPao.canRequestAds_aroundBody0((JoinPoint) state[0]));
    }
}
