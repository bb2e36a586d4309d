/*
 * Around-advice closure that calls RecordEventProxy.saveEventAsync_aroundBody2 with three captured
 * Strings.
 */
package com.tech.bbs.analysis.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveEventAsyncClosure extends AroundClosure {
   public SaveEventAsyncClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // No Conversions are needed since every captured argument is a reference type.
      Object[] state = this.state;
      RecordEventProxy.saveEventAsync_aroundBody2((RecordEventProxy)state[0], (String)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
      return null;
   }
}
