/*
 * Around-advice closure that calls RecordEventProxy.recordEventAsync_aroundBody18 with two
 * captured Strings and a boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventAsyncNamePairClosure extends AroundClosure {
   public RecordEventAsyncNamePairClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Arguments come from this.state, filled at construction, rather than from run's parameter.
      Object[] state = this.state;
      RecordEventProxy.recordEventAsync_aroundBody18((RecordEventProxy)state[0], (String)state[1], (String)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
