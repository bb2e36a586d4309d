/*
 * Holds a string argument and a join point in its state array, index 0 then 1, and its run passes
 * them to the original isNativeLoaded body, boxing the boolean result because run must return an
 * Object.
 */
package com.quanevan.bbmodule.system.jni;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 获取到环绕增强的实现类，通过proceed触发原方法
public class IsNativeLoadedClosure extends AroundClosure {
  public IsNativeLoadedClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    String name = (String) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    boolean res = PlatformSystem.isNativeLoaded_aroundBody0(name, joinPoint);
    return Conversions.booleanObject(res);
  }
}
