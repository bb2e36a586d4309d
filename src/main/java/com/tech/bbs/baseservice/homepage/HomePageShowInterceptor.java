/*
 * Base for one link in the home-page chain. When the chain calls onInterceptChainEvent, it keeps
 * the dispatcher through a weak reference and reads an optional Bundle stored under "bundle". It
 * then lets the subclass decide through onHomePageShow whether to hold the chain, and that answer
 * is both returned and kept in isIntercepting. A subclass later calls dispatch(), which hands
 * getDesc() to the remembered dispatcher if that dispatcher has not been collected.
 */
package com.tech.bbs.baseservice.homepage;

import android.os.Bundle;

import com.tech.bbs.base.chainevent.ChainEventDispatcher;
import com.tech.bbs.base.chainevent.EventInterceptor;

import java.lang.ref.WeakReference;

public abstract class HomePageShowInterceptor extends EventInterceptor {

    boolean isIntercepting;

    WeakReference<ChainEventDispatcher> eventWeakReference;

    @Override
    protected boolean onInterceptChainEvent(boolean forceStart, ChainEventDispatcher chainEvent) {
        eventWeakReference = new WeakReference<>(chainEvent);
        Bundle bundle = null;
        // A missing value or one that is not a Bundle leaves bundle null instead of failing the
        // interception.
        try {
            bundle = (Bundle) chainEvent.getValue("bundle");
        } catch (Exception e) {
        }
        isIntercepting = onHomePageShow(forceStart, bundle);
        return isIntercepting;
    }

    protected abstract boolean onHomePageShow(boolean forceStart, Bundle arguments);

    public void dispatch() {
        // This does nothing before the first interception or once the dispatcher has been garbage
        // collected.
        ChainEventDispatcher event = eventWeakReference != null ? eventWeakReference.get() : null;
        if (event != null) {
            event.dispatch(getDesc());
        }
    }
}
