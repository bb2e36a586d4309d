/*
 * Around closure for getEndTime: run reads manager, key and join point from state indices 0 to 2,
 * calls getEndTime_aroundBody6 and boxes the long result with Conversions.longObject.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure7 extends AroundClosure {
    public ConfigManager$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.longObject(ConfigManager.getEndTime_aroundBody6((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
