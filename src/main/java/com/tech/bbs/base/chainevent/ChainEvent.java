/*
 * EventChain subclass that only adds constructors; the name-only form passes a null listener.
 */
package com.tech.bbs.base.chainevent;

public class ChainEvent extends EventChain {
    public ChainEvent(String eventName) {
        this(eventName,null);
    }

    public ChainEvent(String eventName,ChainEventListener listener){
        super(eventName,listener);
    }
}
