/*
 * Wraps the arguments of one commonGameCallback call in an AspectJ around closure. When
 * DynamicIPCIntercept's advice proceeds, run unpacks them and executes
 * EngineCallbackManager.commonGameCallbackBody.
 */
package com.tech.bbs.engine;

import com.tech.bbs.ipc.bean.DynamicIPCParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommonGameCallbackClosure extends AroundClosure {
    public CommonGameCallbackClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // The indexes must match the closureState array built in commonGameCallback: param, boxed
        // engine type, action value, boxed cache flag, join point.
        EngineCallbackManager.commonGameCallbackBody((DynamicIPCParam) closureState[0], Conversions.intValue(closureState[1]), (String) closureState[2], Conversions.booleanValue(closureState[3]), (JoinPoint) closureState[4]);
        return null;
    }
}
