/*
 * Holds a boxed boolean and a join point in its state array, index 0 then 1; run unboxes the flag
 * with Conversions, passes both to the boolean showNative body and returns null.
 */
package com.quanevan.bbmodule.system.jni;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 获取到环绕增强的实现类，通过proceed触发原方法
public class ShowNativeFlagClosure extends AroundClosure {
  public ShowNativeFlagClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    boolean flag = Conversions.booleanValue(state[0]);
    JoinPoint joinPoint = (JoinPoint) state[1];
    PlatformSystem.showNative_aroundBody6(flag, joinPoint);
    return null;
  }
}
