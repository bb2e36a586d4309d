/*
 * Around closure for getABValue: run reads manager, key and join point from state indices 0 to 2
 * and returns the String from getABValue_aroundBody38.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure39 extends AroundClosure {
    public ConfigManager$AjcClosure39(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getABValue_aroundBody38((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
