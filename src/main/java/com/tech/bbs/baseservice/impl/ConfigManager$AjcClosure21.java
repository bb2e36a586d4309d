/*
 * Around closure for getConfigList(key, param, clazz): run reads manager, key, param, class and
 * join point from state indices 0 to 4 and returns getConfigList_aroundBody20's list.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure21 extends AroundClosure {
    public ConfigManager$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getConfigList_aroundBody20((ConfigManager) state[0], (String) state[1], (String) state[2], (Class) state[3], (JoinPoint) state[4]);
    }
}
