/*
 * Around closure for getAllConfig(key, clazz): run reads manager, key, class and join point from
 * state indices 0 to 3 and returns getAllConfig_aroundBody16's list, which may be null.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure17 extends AroundClosure {
    public ConfigManager$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getAllConfig_aroundBody16((ConfigManager) state[0], (String) state[1], (Class) state[2], (JoinPoint) state[3]);
    }
}
