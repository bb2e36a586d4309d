/*
 * Starts the whole app, then sends events into analytics in two ways. Route strings go through
 * LaunchApp for a plain event and for a start/end pair, and the platform's sendEventUMeng call
 * sends a shop event. The test then asks AiolosAnalysisManager to send what it holds and waits for
 * its exit callback. Finally it reads the requests the analytics server received on /events,
 * flattens each batch entry to type:name/label, and looks for the splash screen's event and each
 * event it sent.
 */
package com.tech.bbs.analysis;

import static org.junit.Assert.assertTrue;

import com.quanevan.bbmodule.system.jni.PlatformSystem;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.SplashAct;
import com.tech.bbs.StandIns;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.utils.NetUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.analytics.AnalyticsServerStandIn;

/** Events of the running app reach Aiolos (Umeng has no SDK here, and Firebase starts after the splash). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RecordEventJobTest {
    /**
     * Rule whose analytics field keeps the requests the app sent; they are read back once the exit
     * callback has fired.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void eventsOfTheSplashAndTheGameReachAiolos() throws Exception {
        AppLauncher launcher = new AppLauncher();
        // Waits up to 60 000 ms for the start, so the splash screen's event is already recorded
        // before the events below are sent.
        launcher.launch(60_000);

        // Route strings are pipe-separated: command, event name, then label.
        LaunchApp.send("recordEvent|game_event|level");
        LaunchApp.send("startEvent|lesson|a");
        LaunchApp.send("endEvent|lesson");
        PlatformSystem.sendEventUMeng("shop_open", "toy", true);
        CountDownLatch sent = new CountDownLatch(1);
        // onExit only takes a callback, so the latch turns it into a blocking wait of at most 10
        // s. The events are read only after the manager reports it is done.
        AiolosAnalysisManager.getInstance().onExit(sent::countDown);
        assertTrue(sent.await(10, TimeUnit.SECONDS));

        List<String> events = new ArrayList<>();
        for (AnalyticsServerStandIn.Received request : standIns.analytics.getReceived()) {
            if (request.path.equals("/events")) {
                JSONArray batch = new JSONObject(request.body).getJSONArray("events");
                for (int i = 0; i < batch.length(); i++) {
                    JSONObject event = batch.getJSONObject(i);
                    // optString gives an empty string for a missing field, so an event without a
                    // label still yields an entry such as eventEnd:lesson/.
                    events.add(event.optString("type") + ":" + event.optString("name") + "/" + event.optString("label"));
                }
            }
        }
        // The splash event's label is the current network string. It is read the same way here so
        // the check holds on any network.
        assertTrue(events.toString(), events.contains("event:" + SplashAct.RECORD_EVENT_ID + "/" + NetUtil.getNetString()));
        assertTrue(events.toString(), events.contains("event:game_event/level"));
        assertTrue(events.toString(), events.contains("eventStart:lesson/a"));
        // endEvent was sent with no label, so its entry ends in a bare slash.
        assertTrue(events.toString(), events.contains("eventEnd:lesson/"));
        assertTrue(events.toString(), events.contains("event:shop_open/toy"));
    }
}
