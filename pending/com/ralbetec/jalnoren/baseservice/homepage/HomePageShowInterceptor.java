/*
 * Adapts a chain-event interceptor into a home-page show/hide hook. Each intercepted event is kept
 * in a weak reference, its optional "bundle" parameter is passed to the subclass's onHomePageShow,
 * and that answer becomes the interception result. A subclass that intercepted later calls
 * dispatch() to let the kept event move on past it.
 */
package com.ralbetec.jalnoren.baseservice.homepage;

import android.os.Bundle;

import com.ralbetec.jalnoren.base.chainevent.ChainEvent;
import com.ralbetec.jalnoren.base.chainevent.ChainInterceptor;

import java.lang.ref.WeakReference;

/**
 * 职责：处理主页显示的链式监听
 */

public abstract class HomePageShowInterceptor extends ChainInterceptor {
    /**
     * Does nothing if no event has been intercepted yet or the event has already been
     * garbage-collected.
     */
    public void dispatch() {
        //将当前事件转发给下一个拦截器
        ChainEvent chainEvent = eventWeakReference != null ? eventWeakReference.get() : null;
        if (chainEvent != null) {
            chainEvent.proceed(getDesc());
        }
    }

    abstract protected boolean onHomePageShow(boolean change2Show, Bundle bundle);

    WeakReference<ChainEvent> eventWeakReference;
    /**
     * 最近一次 onHomePageShow 的返回值
     */
    boolean isIntercepting;

    @Override
    protected boolean onInterceptChainEvent(boolean show, ChainEvent chainEvent) {
        eventWeakReference = new WeakReference<>(chainEvent);
        Bundle bundle = null;
        try {
            // A missing or non-Bundle parameter is caught here, so onHomePageShow receives a null
            // bundle.
            bundle = (Bundle) chainEvent.getParam("bundle");
        } catch (Exception e) {

        }
        isIntercepting = onHomePageShow(show, bundle);
        return isIntercepting;
    }


}
