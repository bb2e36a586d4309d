/*
 * Around closure for getFullConfigList: run reads manager, key and join point from state indices 0
 * to 2 and returns the String from getFullConfigList_aroundBody34.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure35 extends AroundClosure {
    public ConfigManager$AjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getFullConfigList_aroundBody34((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
