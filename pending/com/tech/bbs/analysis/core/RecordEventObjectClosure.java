/*
 * Around-advice closure that calls RecordEventProxy.recordEvent_aroundBody36 with a captured
 * TrackEvent.
 */
package com.tech.bbs.analysis.core;

import com.tech.bbs.base.analytics.TrackEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordEventObjectClosure extends AroundClosure {
   public RecordEventObjectClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Index 1 must hold a TrackEvent for the cast to succeed; JoinPoint sits at 2.
      Object[] state = this.state;
      RecordEventProxy.recordEvent_aroundBody36((RecordEventProxy)state[0], (TrackEvent)state[1], (JoinPoint)state[2]);
      return null;
   }
}
