package com.tech.bbs.analysis;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tech.bbs.analysis.aiolos.AiolosManager;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.AnalysisManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.analytics.AnalyticsServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiolosRecordEventTest {
    private final AnalyticsServerStandIn server = new AnalyticsServerStandIn();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordedEventsReachTheAiolosServer() throws Exception {
        String url = server.start(0);
        BBHelper.init(RuntimeEnvironment.getApplication());
        // What App and PluginAiolos do at start; the domain info names the analytics server.
        AnalysisController.registerModule();
        AiolosManager.getConfig().setAppKey("app-key").setCustomKey(url);
        AiolosManager.start();

        // SplashAct's start event goes to every channel, PlatformSystem.recordEvent to Aiolos.
        AnalysisManager.recordEvent("splash_open", "wifi");
        AiolosAnalysisManager.getInstance().recordEvent("game_event", "level", "3");
        CountDownLatch sent = new CountDownLatch(1);
        AiolosAnalysisManager.getInstance().onExit(sent::countDown);
        assertTrue(sent.await(10, TimeUnit.SECONDS));

        List<String> events = new ArrayList<>();
        for (AnalyticsServerStandIn.Received request : server.getReceived()) {
            JSONArray batch = new JSONObject(request.body).getJSONArray("events");
            for (int i = 0; i < batch.length(); i++) {
                JSONObject event = batch.getJSONObject(i);
                events.add(event.optString("name") + "/" + event.optString("label"));
            }
        }
        assertTrue(events.toString(), events.contains("splash_open/wifi"));
        assertTrue(events.toString(), events.contains("game_event/level"));
    }
}
