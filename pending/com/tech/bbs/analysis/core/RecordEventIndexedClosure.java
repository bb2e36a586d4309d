/*
 * Around-advice closure that calls RecordEventProxy.recordEvent_aroundBody24 with a captured int,
 * String and boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventIndexedClosure extends AroundClosure {
   public RecordEventIndexedClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Conversions.intValue and booleanValue unbox the captured primitives at indexes 1 and 3.
      Object[] state = this.state;
      RecordEventProxy.recordEvent_aroundBody24((RecordEventProxy)state[0], Conversions.intValue(state[1]), (String)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
