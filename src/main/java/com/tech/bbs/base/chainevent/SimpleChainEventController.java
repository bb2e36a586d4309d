/*
 * ChainEventController subclass with matching constructors and no added behaviour;
 * ChainEventManager.notifyMessage looks for this type specifically.
 */
package com.tech.bbs.base.chainevent;

public class SimpleChainEventController extends ChainEventController{
    public SimpleChainEventController(String desc) {
        super(desc);
    }

    public SimpleChainEventController(String desc, ChainEventListener listener) {
        super(desc, listener);
    }
}
