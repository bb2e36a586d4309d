/*
 * Around-advice closure that calls RecordEventProxy.saveEventTag_aroundBody4 with two captured
 * Strings.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveEventTagClosure extends AroundClosure {
   public SaveEventTagClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Proxy at index 0, Strings at 1 and 2, JoinPoint at 3.
      Object[] state = this.state;
      RecordEventProxy.saveEventTag_aroundBody4((RecordEventProxy)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
      return null;
   }
}
