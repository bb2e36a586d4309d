/*
 * Around closure for getConfigList(key, clazz): run reads manager, key, class and join point from
 * state indices 0 to 3 and returns the list from getConfigList_aroundBody12.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure13 extends AroundClosure {
    public ConfigManager$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getConfigList_aroundBody12((ConfigManager) state[0], (String) state[1], (Class) state[2], (JoinPoint) state[3]);
    }
}
