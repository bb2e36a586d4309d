/*
 * Around closure for getJsonConfig: run reads manager, key, default and join point from state
 * indices 0 to 3 and returns the String from getJsonConfig_aroundBody8.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure9 extends AroundClosure {
    public ConfigManager$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getJsonConfig_aroundBody8((ConfigManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
