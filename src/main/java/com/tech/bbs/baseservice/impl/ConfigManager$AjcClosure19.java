/*
 * Around closure for getConfig(key, param, defaultValue, clazz): run reads six state entries,
 * index 0 to 5, matching the array built by that wrapper, and returns getConfig_aroundBody18's
 * result.
 */
package com.tech.bbs.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigManager$AjcClosure19 extends AroundClosure {
    public ConfigManager$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigManager.getConfig_aroundBody18((ConfigManager) state[0], (String) state[1], (String) state[2], state[3], (Class) state[4], (JoinPoint) state[5]);
    }
}
