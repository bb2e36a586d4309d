/*
 * Around closure for the long getConfig overload: run unboxes the default at state[3] with
 * Conversions.longValue, calls getConfig_aroundBody28, and reboxes the long result because run
 * must return an Object.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure29 extends AroundClosure {
    public ConfigManager$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.longObject(ConfigManager.getConfig_aroundBody28((ConfigManager) state[0], (String) state[1], (String) state[2], Conversions.longValue(state[3]), (JoinPoint) state[4]));
    }
}
