/*
 * Closure that lets the IPC interceptor's around advice run the active-process-name getter body.
 * Its state holds the helper and the join point, and run returns the name.
 */
package com.tech.bbs.base.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetProcessNameClosure extends AroundClosure{

    public GetProcessNameClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AppForegroundHelper.getCurActiveProcessNameFromMainProcess_aroundBody0((AppForegroundHelper) state[0], (JoinPoint) state[1]);
    }
}
