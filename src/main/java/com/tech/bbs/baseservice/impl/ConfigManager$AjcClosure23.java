/*
 * Around closure for the String getConfig(key, param, defaultValue): run reads the three strings
 * from state indices 1 to 3 and returns the String from getConfig_aroundBody22.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure23 extends AroundClosure {
    public ConfigManager$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getConfig_aroundBody22((ConfigManager) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
    }
}
