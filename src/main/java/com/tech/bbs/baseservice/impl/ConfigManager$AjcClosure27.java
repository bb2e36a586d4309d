/*
 * Around closure for the float getConfig overload: run unboxes the default at state[3] with
 * Conversions.floatValue, calls getConfig_aroundBody26, and reboxes the float result because run
 * must return an Object.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure27 extends AroundClosure {
    public ConfigManager$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.floatObject(ConfigManager.getConfig_aroundBody26((ConfigManager) state[0], (String) state[1], (String) state[2], Conversions.floatValue(state[3]), (JoinPoint) state[4]));
    }
}
