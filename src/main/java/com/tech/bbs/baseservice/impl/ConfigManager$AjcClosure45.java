/*
 * Around closure for getConfigId: run reads manager, key and join point from state indices 0 to 2,
 * calls getConfigId_aroundBody44 and boxes its int with Conversions.intObject.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigManager$AjcClosure45 extends AroundClosure {
    public ConfigManager$AjcClosure45(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigManager.getConfigId_aroundBody44((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
