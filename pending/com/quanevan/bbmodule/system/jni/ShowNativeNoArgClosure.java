/*
 * Holds only a join point, at state index 0, and run passes it to the no-argument showNative body
 * and returns null.
 */
package com.quanevan.bbmodule.system.jni;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 获取到环绕增强的实现类，通过proceed触发原方法
public class ShowNativeNoArgClosure extends AroundClosure {
  public ShowNativeNoArgClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint) state[0];
    PlatformSystem.showNative_aroundBody8(joinPoint);
    return null;
  }
}
