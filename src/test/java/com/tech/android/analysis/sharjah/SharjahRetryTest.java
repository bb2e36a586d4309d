package com.tech.android.analysis.sharjah;

import static org.junit.Assert.assertEquals;

import com.tech.android.analysis.sharjah.db.SharjahDBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.analytics.AnalyticsServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class SharjahRetryTest {
    private AnalyticsServerStandIn server = new AnalyticsServerStandIn();

    @After
    public void tearDown() {
        SharjahTestApp.stop(server);
    }

    @Test
    public void aBatchTheServerDidNotTakeStaysAndGoesWithTheNextOne() throws Exception {
        SharjahTestApp.start(server);
        int port = server.getPort();
        server.stop();
        SharjahTestApp.record("lost", 20);
        Thread.sleep(4000);
        assertEquals(20, SharjahDBManager.getInstance().queryDBAllTableRecord());

        server = new AnalyticsServerStandIn();
        server.start(port);
        SharjahTestApp.record("next", 1);
        List<List<String>> batches = SharjahTestApp.batches(server, 1);
        assertEquals(1, batches.size());
        assertEquals(21, batches.get(0).size());
        assertEquals("lost0", batches.get(0).get(0));
    }
}
