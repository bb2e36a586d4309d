/*
 * Around-closure that calls TrackIDGenerator.setTrackIdImpl with the track id string from state
 * slot 0 and the join point from slot 1, then returns null.
 */
package com.tech.bbs.network.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackIdSetClosure extends AroundClosure {
    public TrackIdSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TrackIDGenerator.setTrackIdImpl((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
