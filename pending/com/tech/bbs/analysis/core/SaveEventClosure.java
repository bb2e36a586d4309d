/*
 * Around-advice closure that calls RecordEventProxy.saveEvent_aroundBody0 with three captured
 * Strings.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveEventClosure extends AroundClosure {
   public SaveEventClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Proxy at index 0, the three Strings at 1 to 3, JoinPoint at 4.
      Object[] state = this.state;
      RecordEventProxy.saveEvent_aroundBody0((RecordEventProxy)state[0], (String)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
      return null;
   }
}
