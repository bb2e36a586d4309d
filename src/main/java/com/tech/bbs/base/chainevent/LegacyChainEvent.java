/*
 * Deprecated ChainEvent subclass that only forwards the name-only constructor.
 */
package com.tech.bbs.base.chainevent;

@Deprecated
public class LegacyChainEvent extends ChainEvent {
    public LegacyChainEvent(String eventName) {
        super(eventName);
    }
}
