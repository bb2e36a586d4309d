/*
 * Closure for the remove-activity body. run reads the helper, process name, activity name and join
 * point from state in the order removeActivity stored them, then returns null.
 */
package com.tech.bbs.base.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveActivityClosure  extends AroundClosure{

    public RemoveActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppForegroundHelper.removeActivity_aroundBody4((AppForegroundHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
