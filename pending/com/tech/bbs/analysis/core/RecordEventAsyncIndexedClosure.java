/*
 * Around-advice closure that calls RecordEventProxy.recordEventAsync_aroundBody26 with a captured
 * int, String and boolean, plus the proxy and JoinPoint.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventAsyncIndexedClosure extends AroundClosure {
   public RecordEventAsyncIndexedClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Arguments come from the state captured at construction, not from run's parameter: proxy at
      // 0, JoinPoint last.
      Object[] state = this.state;
      RecordEventProxy.recordEventAsync_aroundBody26((RecordEventProxy)state[0], Conversions.intValue(state[1]), (String)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
