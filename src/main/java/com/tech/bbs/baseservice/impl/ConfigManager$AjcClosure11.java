/*
 * Around closure for the generic getConfig(key, defaultValue, clazz): run reads manager, key,
 * default, class and join point from state indices 0 to 4 and returns getConfig_aroundBody10's
 * result.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure11 extends AroundClosure {
    public ConfigManager$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getConfig_aroundBody10((ConfigManager) state[0], (String) state[1], state[2], (Class) state[3], (JoinPoint) state[4]);
    }
}
