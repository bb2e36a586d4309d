/*
 * Around-advice closure that calls RecordEventProxy.recordEvent_aroundBody28 with a captured int,
 * two Strings and a boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventIndexedPairClosure extends AroundClosure {
   public RecordEventIndexedPairClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Arguments come from the state captured at construction; proxy at 0, JoinPoint at 5.
      Object[] state = this.state;
      RecordEventProxy.recordEvent_aroundBody28((RecordEventProxy)state[0], Conversions.intValue(state[1]), (String)state[2], (String)state[3], Conversions.booleanValue(state[4]), (JoinPoint)state[5]);
      return null;
   }
}
