/*
 * Around-advice closure that calls RecordEventProxy.recordEvent_aroundBody32 with a captured int,
 * three Strings and a boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventIndexedTripleClosure extends AroundClosure {
   public RecordEventIndexedTripleClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // State is read by position: proxy at 0, int at 1, Strings at 2 to 4, flag at 5, JoinPoint
      // at 6.
      Object[] state = this.state;
      RecordEventProxy.recordEvent_aroundBody32((RecordEventProxy)state[0], Conversions.intValue(state[1]), (String)state[2], (String)state[3], (String)state[4], Conversions.booleanValue(state[5]), (JoinPoint)state[6]);
      return null;
   }
}
