/*
 * Around closure for getFullConfig: run reads manager, key and join point from state indices 0 to
 * 2 and returns the String from getFullConfig_aroundBody32.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure33 extends AroundClosure {
    public ConfigManager$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getFullConfig_aroundBody32((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
