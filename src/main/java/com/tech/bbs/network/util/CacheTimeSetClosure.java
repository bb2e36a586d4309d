/*
 * Around-closure that forwards its captured state to TrackIDGenerator.setCacheTimeMillisImpl.
 */
package com.tech.bbs.network.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CacheTimeSetClosure extends AroundClosure {
    public CacheTimeSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the boxed long, which Conversions.longValue unboxes, and slot 1 holds the
        // join point; run's own args are ignored.
        TrackIDGenerator.setCacheTimeMillisImpl(Conversions.longValue(state[0]), (JoinPoint)state[1]);
        return null;
    }
}
