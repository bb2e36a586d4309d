/*
 * Around closure for the int getConfig overload: run unboxes the default at state[3] with
 * Conversions.intValue, calls getConfig_aroundBody24, and reboxes the int result because run must
 * return an Object.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure25 extends AroundClosure {
    public ConfigManager$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigManager.getConfig_aroundBody24((ConfigManager) state[0], (String) state[1], (String) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]));
    }
}
