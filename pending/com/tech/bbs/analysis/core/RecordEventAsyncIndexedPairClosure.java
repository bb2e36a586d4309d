/*
 * Around-advice closure that calls RecordEventProxy.recordEventAsync_aroundBody30 with a captured
 * int, two Strings and a boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventAsyncIndexedPairClosure extends AroundClosure {
   public RecordEventAsyncIndexedPairClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // State is read by position: proxy at 0, int at 1, Strings at 2 and 3, flag at 4, JoinPoint
      // at 5.
      Object[] state = this.state;
      RecordEventProxy.recordEventAsync_aroundBody30((RecordEventProxy)state[0], Conversions.intValue(state[1]), (String)state[2], (String)state[3], Conversions.booleanValue(state[4]), (JoinPoint)state[5]);
      return null;
   }
}
