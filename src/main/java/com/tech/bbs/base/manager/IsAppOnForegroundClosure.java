/*
 * Closure for the foreground query body. It boxes the boolean result with
 * Conversions.booleanObject because run returns an Object, and the caller unboxes it.
 */
package com.tech.bbs.base.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsAppOnForegroundClosure extends AroundClosure{
    public IsAppOnForegroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(AppForegroundHelper.isAppOnForeground_aroundBody6((AppForegroundHelper) state[0], (JoinPoint) state[1]));
    }
}
