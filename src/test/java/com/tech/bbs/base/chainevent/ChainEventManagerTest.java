/*
 * Two checks on chain events. The first builds two chains under one name, with the later chain
 * recording the interceptors added to it. It unregisters the earlier chain and shows the manager
 * still hands new interceptors for that name to the later one. The second runs a dispatcher's
 * proceed on its own thread and destroys the dispatcher while the first interceptor is held inside
 * its step. It then shows the step ends without throwing and the next interceptor never becomes
 * current.
 */
package com.tech.bbs.base.chainevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChainEventManagerTest {

    @Test
    public void anOldChainUnregisteringLeavesTheNewerChainOfItsNameBound() {
        final List<EventInterceptor> added = new ArrayList<>();
        // Both chains use the name "rebound"; live is built second and overrides addInterceptor to
        // record its calls instead of adding them.
        ChainEvent old = new ChainEvent("rebound");
        ChainEvent live = new ChainEvent("rebound") {
            @Override
            public void addInterceptor(EventInterceptor interceptor) {
                added.add(interceptor);
            }
        };
        // If this call cleared the name's binding outright, the register call below would reach no
        // chain and added would stay empty.
        old.unregister();

        EventInterceptor interceptor = new EventInterceptor() {
            @Override
            protected boolean onInterceptChainEvent(boolean auto, ChainEventDispatcher dispatcher) {
                return false;
            }
        };
        ChainEventManager.getInstance().register("rebound", interceptor);
        // Exactly one recorded call, with this interceptor, shows that register reached live and
        // not old.
        assertEquals(Collections.singletonList(interceptor), added);
        // Unbinds the name so the manager's singleton does not keep this chain for other tests.
        live.unregister();
    }

    @Test
    public void aChainDestroyedWhileItsStepRunsOnAnotherThreadEndsQuietly() throws Exception {
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch destroyed = new CountDownLatch(1);
        // Signals that it has been entered, then blocks until the main thread has destroyed the
        // dispatcher. This puts destroy in the middle of the step.
        EventInterceptor slow = new EventInterceptor("slow") {
            @Override
            protected boolean onInterceptChainEvent(boolean auto, ChainEventDispatcher dispatcher) {
                asked.countDown();
                try {
                    destroyed.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return false;
            }
        };
        // Returns true if it is ever asked; the final assertion checks that the chain never
        // reaches it.
        EventInterceptor next = new EventInterceptor("next") {
            @Override
            protected boolean onInterceptChainEvent(boolean auto, ChainEventDispatcher dispatcher) {
                return true;
            }
        };
        final ChainEventDispatcher dispatcher = new ChainEventDispatcher("race", false, null, Arrays.asList(slow, next), null);
        // A one-element array lets the thread hand back a throwable. The join below makes its
        // write visible here.
        final Throwable[] failure = new Throwable[1];
        Thread step = new Thread(() -> {
            try {
                dispatcher.proceed();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        step.start();
        // Order matters: wait until slow is inside its step, destroy, then release it. Releasing
        // it first would let the chain move on before destroy.
        asked.await();
        dispatcher.destroy();
        destroyed.countDown();
        step.join();
        assertNull(failure[0]);
        // Once slow has returned, the destroyed dispatcher must not have made next current.
        assertFalse(dispatcher.isCurrent(next));
    }
}
