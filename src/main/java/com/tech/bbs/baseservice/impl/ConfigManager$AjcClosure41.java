/*
 * Around closure for recordShowEvent: run reads manager, key and join point from state, calls
 * recordShowEvent_aroundBody40 and returns null because that body returns nothing.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure41 extends AroundClosure {
    public ConfigManager$AjcClosure41(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigManager.recordShowEvent_aroundBody40((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
