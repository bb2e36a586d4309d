/*
 * Around closure for getStartTime: run reads manager, key and join point from state indices 0 to
 * 2, calls getStartTime_aroundBody4 and boxes the long result with Conversions.longObject.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure5 extends AroundClosure {
    public ConfigManager$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.longObject(ConfigManager.getStartTime_aroundBody4((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
