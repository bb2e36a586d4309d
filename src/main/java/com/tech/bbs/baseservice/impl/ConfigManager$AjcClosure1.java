/*
 * Wraps ConfigManager.requestData_aroundBody0 as an AspectJ around closure: run reads the manager
 * and join point from the captured state array and returns null because the body returns nothing.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure1 extends AroundClosure {
    public ConfigManager$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfigManager.requestData_aroundBody0((ConfigManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
