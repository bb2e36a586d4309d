/*
 * Around closure for getAllJsonConfig: run reads manager, key, default list and join point from
 * state indices 0 to 3 and returns the list from getAllJsonConfig_aroundBody14.
 */
package com.tech.bbs.baseservice.impl;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure15 extends AroundClosure {
    public ConfigManager$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getAllJsonConfig_aroundBody14((ConfigManager) state[0], (String) state[1], (List) state[2], (JoinPoint) state[3]);
    }
}
