/*
 * Callback contract for chain outcomes: onResult reports success and interruption, and
 * onChainIntercept also receives the parameter map.
 */
package com.tech.bbs.base.chainevent;

import java.util.Map;

public interface ChainEventListener {
    void onResult(boolean success,boolean interrupted,ChainEventDispatcher interceptor);
    void onChainIntercept(boolean success,Map<String,Object> paramMap,boolean interrupted,ChainEventDispatcher interceptor);
}
