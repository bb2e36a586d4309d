/*
 * Interceptor that, once it accepts a chain event, keeps the dispatcher only through a weak
 * reference and lets the subclass end its turn with cancel, finish or pass. Each of these acts
 * only while active is true and sets it false before calling the dispatcher. Nothing is sent if
 * the dispatcher has already been collected.
 */
package com.tech.bbs.base.chainevent;

import java.lang.ref.WeakReference;

public abstract class WeakChainEvent extends EventInterceptor {
    boolean active = false;

    WeakReference<ChainEventDispatcher> listenerRef;

    public WeakChainEvent(String desc) {
        super(desc);
    }

    public WeakChainEvent(String desc, int priority) {
        super(desc, priority);
    }

    protected abstract boolean shouldIntercept(boolean isChainInterrupted, ChainEventDispatcher dispatcher);
    @Override
    protected boolean onInterceptChainEvent(boolean isChainInterrupted, ChainEventDispatcher dispatcher) {
        // Set before shouldIntercept so the subclass can already reach the dispatcher through
        // getListener, and call cancel, finish or pass, during that call.
        active = true;
        listenerRef = new WeakReference<>(dispatcher);
        active = shouldIntercept(isChainInterrupted,dispatcher);
        // A refusal drops the reference, so getListener returns null afterwards.
        if(!active){
            listenerRef = null;
        }
        return active;
    }
    @Override
    protected void onInterceptCompleted() {
        super.onInterceptCompleted();
        active = false;
    }

    public void cancel(){
        if(active){
            active = false;
            ChainEventDispatcher dispatcher = null;
            if(listenerRef!=null){
                dispatcher = listenerRef.get();
            }
            if(dispatcher!=null){
                dispatcher.dispatchOnResume(getDesc());
            }
        }
    }

    public ChainEventDispatcher getListener() {
        if(this.listenerRef!=null){
            return listenerRef.get();
        }
        return null;
    }
    public void finish(boolean exception){
        if(active){
            active = false;
            ChainEventDispatcher dispatcher = null;
            if(listenerRef!=null){
                dispatcher = listenerRef.get();
            }
            if(dispatcher!=null){
                dispatcher.interruptWith(getDesc(),exception);
            }
        }
    }
    public void pass(){
        if(active){
            active = false;
            ChainEventDispatcher dispatcher = null;
            if(listenerRef!=null){
                dispatcher = listenerRef.get();
            }
            if(dispatcher!=null){
                dispatcher.dispatch(getDesc());
            }
        }
    }

}
