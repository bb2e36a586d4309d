/*
 * Holds a string argument and a join point in its state array, index 0 then 1; run passes them to
 * the string form of the original showNative body and returns null.
 */
package com.quanevan.bbmodule.system.jni;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 获取到环绕增强的实现类，通过proceed触发原方法
public class ShowNativeClosure extends AroundClosure {
  public ShowNativeClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    String value = (String) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    PlatformSystem.showNative_aroundBody2(value, joinPoint);
    return null;
  }
}
