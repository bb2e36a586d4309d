/*
 * Around-advice closure that calls RecordEventProxy.recordEventAsync_aroundBody38 with a captured
 * TrackEvent.
 */
package com.tech.bbs.analysis.core;

import com.tech.bbs.base.analytics.TrackEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordEventAsyncObjectClosure extends AroundClosure {
   public RecordEventAsyncObjectClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Index 1 must hold a TrackEvent or the cast throws ClassCastException; JoinPoint sits at 2.
      RecordEventProxy.recordEventAsync_aroundBody38((RecordEventProxy)state[0], (TrackEvent)state[1], (JoinPoint)state[2]);
      return null;
   }
}
