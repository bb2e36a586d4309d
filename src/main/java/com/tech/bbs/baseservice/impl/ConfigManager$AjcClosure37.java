/*
 * Around closure for containKey: run reads manager, key and join point from state indices 0 to 2,
 * calls containKey_aroundBody36 and boxes its boolean with Conversions.booleanObject.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure37 extends AroundClosure {
    public ConfigManager$AjcClosure37(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigManager.containKey_aroundBody36((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
