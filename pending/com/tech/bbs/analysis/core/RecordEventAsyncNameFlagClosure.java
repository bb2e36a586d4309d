/*
 * Around-advice closure that calls RecordEventProxy.recordEventAsync_aroundBody14 with a captured
 * String and boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventAsyncNameFlagClosure extends AroundClosure {
   public RecordEventAsyncNameFlagClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Conversions.booleanValue unboxes the captured flag at index 2; run always returns null
      // after the call.
      RecordEventProxy.recordEventAsync_aroundBody14((RecordEventProxy)state[0], (String)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
