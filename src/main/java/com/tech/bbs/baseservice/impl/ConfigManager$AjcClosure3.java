/*
 * Around closure for isEffectiveTime(key, time): run unboxes the long time at state[2], calls
 * isEffectiveTime_aroundBody2, and boxes the boolean answer with Conversions.booleanObject so it
 * can travel as an Object.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure3 extends AroundClosure {
    public ConfigManager$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigManager.isEffectiveTime_aroundBody2((ConfigManager) state[0], (String) state[1], Conversions.longValue(state[2]), (JoinPoint) state[3]));
    }
}
