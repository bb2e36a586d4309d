/*
 * Runs the analytics SDK under Robolectric against a local HTTP server and checks its batching.
 * Events stay queued until the configured batch size is reached, then go out as one request to
 * /events with the app key in its header. A batch the server could not receive is sent again ahead
 * of the next events. The SDK is a shared singleton, so each test first flushes old events and
 * counts requests relative to earlier ones.
 */
package com.quanevan.aiolos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.analytics.AnalyticsServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiolosUploadTest {
    private AnalyticsServerStandIn server;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = new AnalyticsServerStandIn();
        // Port 0 lets the server pick a free port; the returned url is what the SDK is pointed at.
        url = server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the SDK against the stand-in and sends whatever an earlier test left queued. */
    private void startup(int batchSize) throws Exception {
        AiolosConfigBuild build = new AiolosConfigBuild();
        build.setAppKey("key");
        build.setDomainInfo(url);
        build.setClearEventDataSize(batchSize);
        Aiolos.getInstance().startup(build);
        CountDownLatch drained = new CountDownLatch(1);
        Aiolos.getInstance().onExit(drained::countDown);
        // The onExit callback releases the latch. Waiting at most ten seconds makes the test fail
        // instead of hanging if the flush never finishes.
        assertTrue(drained.await(10, TimeUnit.SECONDS));
    }

    private static List<String> eventNames(AnalyticsServerStandIn.Received request) throws Exception {
        JSONArray events = new JSONObject(request.body).getJSONArray("events");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            // optString gives an empty name for an event that has none, so a malformed event shows
            // up as a mismatch rather than an exception.
            names.add(events.getJSONObject(i).optString("name"));
        }
        return names;
    }

    @Test
    public void eventsGoOutAsOneBatchOnceTheBatchIsFull() throws Exception {
        startup(3);
        // Requests from earlier tests, or from the flush in startup, may already be recorded, so
        // the checks below count from this baseline.
        int before = server.getReceived().size();
        Aiolos.getInstance().recordEvent("a");
        Aiolos.getInstance().recordEvent("b");
        // With a batch size of 3, two events must not trigger a send. The pause gives any early
        // upload time to arrive and break the assertion.
        Thread.sleep(300);
        assertEquals("nothing is sent before the batch is full", before, server.getReceived().size());

        // The third event fills the batch. The label argument does not change the name checked
        // below.
        Aiolos.getInstance().recordEvent("c", "label");
        List<AnalyticsServerStandIn.Received> received = server.awaitReceived(before + 1, 10000);
        AnalyticsServerStandIn.Received batch = received.get(before);
        assertEquals("/events", batch.path);
        assertEquals(List.of("a", "b", "c"), eventNames(batch));
        assertEquals("key", new JSONObject(batch.body).getJSONObject("header").getString("appKey"));
    }

    @Test
    public void aBatchTheServerDidNotTakeIsSentAgainWithTheNextOne() throws Exception {
        startup(2);
        int port = server.getPort();
        // With the server stopped, the upload triggered by lost1 and lost2 fails. The sleep lets
        // that attempt finish before the server comes back.
        server.stop();
        Aiolos.getInstance().recordEvent("lost1");
        Aiolos.getInstance().recordEvent("lost2");
        Thread.sleep(500);

        AnalyticsServerStandIn again = new AnalyticsServerStandIn();
        // Reusing the same port keeps the SDK's configured url valid.
        again.start(port);
        try {
            Aiolos.getInstance().recordEvent("next1");
            Aiolos.getInstance().recordEvent("next2");
            List<AnalyticsServerStandIn.Received> received = again.awaitReceived(1, 10000);
            // Only the first three names are checked, so it does not matter whether next2 rides in
            // the same request. The kept batch must come first.
            assertEquals(List.of("lost1", "lost2", "next1"), eventNames(received.get(0)).subList(0, 3));
        } finally {
            again.stop();
        }
    }
}
