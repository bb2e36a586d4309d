/*
 * Carries the add-activity call's arguments so the IPC interceptor's around advice can run the
 * body. run unpacks the helper, process name, activity name and join point from state, then
 * returns null.
 */
package com.tech.bbs.base.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddActivityClosure extends AroundClosure{

    public AddActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppForegroundHelper.addActivityToMainProcess_aroundBody2((AppForegroundHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
