/*
 * Around-advice closure for BBPayHelper.isPaid: run takes the join point from the state array and
 * returns the result of isPaid_aroundBody0 as a boxed Boolean.
 */
package com.quanevan.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaidAroundClosure extends AroundClosure {
    public PaidAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(BBPayHelper.isPaid_aroundBody0((JoinPoint) state[0]));
    }
}
