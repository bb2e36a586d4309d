/*
 * Carries the join point in state[0], so that when IPCIntercept's around advice proceeds, run
 * calls IPCHelper.getMainProcessIdBody and boxes the returned pid as an Integer.
 */
package com.tech.bbs.ipc;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MainProcessIdClosure extends AroundClosure {

  public MainProcessIdClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return Conversions.intObject(
        com.tech.bbs.ipc.IPCHelper.getMainProcessIdBody((org.aspectj.lang.JoinPoint)
            state[0]));
  }
}
