/*
 * Tests RxBus, a tag-keyed event bus on RxJava 1. A subscriber registered under a tag receives
 * what is posted to that tag. Once the last subscriber unsubscribes, the tag is gone from the
 * bus's private subjects map. A registration by primitive class still receives values posted to
 * its tag.
 */
package com.tech.bbs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class RxBusTest {

    @Test
    public void aScreenRegisteringEachTimeItOpensLeavesNothingBehindOnceItUnsubscribes() throws Exception {
        List<Boolean> received = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each round models a screen opening and closing; its post reaches the one live
            // subscriber, so three values arrive in all.
            Subscription subscription = RxBus.get().register("SCREEN_OPENED", Boolean.class).subscribe(received::add);
            RxBus.get().post("SCREEN_OPENED", true);
            subscription.unsubscribe();
        }
        assertEquals(3, received.size());
        // The subjects map is private, so reflection reads it; a key left here would mean each
        // opening leaves a subject behind.
        Field subjects = RxBus.class.getDeclaredField("subjects");
        subjects.setAccessible(true);
        assertFalse(((Map<?, ?>) subjects.get(RxBus.get())).containsKey("SCREEN_OPENED"));
    }

    @Test
    public void aRegistrationByPrimitiveClassGetsThePostedValues() {
        List<Boolean> received = new ArrayList<>();
        // post boxes true as a Boolean while the registration asks for boolean.class, and one
        // delivery shows the bus matches the two.
        Subscription subscription = RxBus.get().register("KEY_TAG_COIN_CHANGE", boolean.class).subscribe(received::add);
        RxBus.get().post("KEY_TAG_COIN_CHANGE", true);
        subscription.unsubscribe();
        assertEquals(1, received.size());
    }
}
