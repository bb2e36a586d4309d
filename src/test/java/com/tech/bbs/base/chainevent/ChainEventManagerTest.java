package com.tech.bbs.base.chainevent;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChainEventManagerTest {

    @Test
    public void anOldChainUnregisteringLeavesTheNewerChainOfItsNameBound() {
        final List<EventInterceptor> added = new ArrayList<>();
        ChainEvent old = new ChainEvent("rebound");
        ChainEvent live = new ChainEvent("rebound") {
            @Override
            public void addInterceptor(EventInterceptor interceptor) {
                added.add(interceptor);
            }
        };
        old.unregister();

        EventInterceptor interceptor = new EventInterceptor() {
            @Override
            protected boolean onInterceptChainEvent(boolean auto, ChainEventDispatcher dispatcher) {
                return false;
            }
        };
        ChainEventManager.getInstance().register("rebound", interceptor);
        assertEquals(Collections.singletonList(interceptor), added);
        live.unregister();
    }
}
