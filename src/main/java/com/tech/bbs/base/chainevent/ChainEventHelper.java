/*
 * Final holder of a static dispatchEvent entry taking a listener, result flags, a parameter map
 * and a dispatcher.
 */
package com.tech.bbs.base.chainevent;

import java.util.Map;

public final class ChainEventHelper {
    public static void dispatchEvent(ChainEventListener listener, boolean resultFinished, Map paramMap, boolean fromInterceptor, ChainEventDispatcher chain){
    }
}
