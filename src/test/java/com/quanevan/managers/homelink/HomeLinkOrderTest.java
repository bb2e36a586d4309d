package com.quanevan.managers.homelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home pop-ups run one after another: welcome insert, announcement, update, rate (the
 * priorities their modules register with). A pop-up that shows holds the chain until it is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeLinkOrderTest {

    private final List<String> ran = new ArrayList<>();

    private HomeLinkRegistration link(String id, int priority, boolean shows) {
        return new HomeLinkRegistration(id, priority, () -> {
            ran.add(id);
            return shows;
        });
    }

    @Test
    public void popupsRunInOrderAndAShownOneHoldsTheChain() {
        HomeLinkManager home = HomeLinkManager.INSTANCE;
        // Registered out of order, as the modules do; the rate and update ids are the modules' own.
        home.registerHomeLink(link("Rate", HomelinkThresholds.THRESHOLD_NONE, false));
        home.registerHomeLink(link("PluginGoogleUpdate", HomelinkThresholds.THRESHOLD_LOW, false));
        home.registerHomeLink(link("Announcement", HomelinkThresholds.THRESHOLD_LOW, true));
        home.registerHomeLink(link("WelcomeInsert", HomelinkThresholds.THRESHOLD_MID, false));
        assertFalse(home.registerHomeLink(link("Rate", HomelinkThresholds.THRESHOLD_HIGH, false)));

        home.startProcess();
        // The announcement shows: nothing after it runs until it is closed.
        assertEquals(Arrays.asList("WelcomeInsert", "Announcement"), ran);
        home.turnNextHomeLink("Rate");
        assertEquals(2, ran.size());

        home.turnNextHomeLink("Announcement");
        assertEquals(Arrays.asList("WelcomeInsert", "Announcement", "PluginGoogleUpdate", "Rate"), ran);
    }
}
