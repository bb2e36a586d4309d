/*
 * Around closure for recordClickEvent: run reads manager, key and join point from state, calls
 * recordClickEvent_aroundBody42 and returns null because that body returns nothing.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure43 extends AroundClosure {
    public ConfigManager$AjcClosure43(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigManager.recordClickEvent_aroundBody42((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
