/*
 * Around-advice closure that calls RecordEventProxy.recordEvent_aroundBody16 with two captured
 * Strings and a boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventNamePairClosure extends AroundClosure {
   public RecordEventNamePairClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Proxy at index 0, Strings at 1 and 2, flag at 3, JoinPoint at 4.
      Object[] state = this.state;
      RecordEventProxy.recordEvent_aroundBody16((RecordEventProxy)state[0], (String)state[1], (String)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
