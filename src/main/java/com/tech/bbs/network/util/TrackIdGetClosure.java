/*
 * Around-closure whose run returns TrackIDGenerator.getTrackIdImpl for the join point held in
 * state slot 0, ignoring run's own args.
 */
package com.tech.bbs.network.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackIdGetClosure extends AroundClosure {
    public TrackIdGetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return TrackIDGenerator.getTrackIdImpl((JoinPoint)this.state[0]);
    }
}
