/*
 * Around-advice closure that calls RecordEventProxy.recordEventAsync_aroundBody22 with three
 * captured Strings and a boolean.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecordEventAsyncTripleClosure extends AroundClosure {
   public RecordEventAsyncTripleClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Proxy at index 0, Strings at 1 to 3, flag at 4, JoinPoint at 5.
      Object[] state = this.state;
      RecordEventProxy.recordEventAsync_aroundBody22((RecordEventProxy)state[0], (String)state[1], (String)state[2], (String)state[3], Conversions.booleanValue(state[4]), (JoinPoint)state[5]);
      return null;
   }
}
