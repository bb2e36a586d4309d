package com.tech.android.analysis.sharjah;

import static org.junit.Assert.assertEquals;

import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.analytics.AnalyticsServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class SharjahRetryTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void aBatchTheServerDidNotTakeStaysAndGoesWithTheNextOne() throws Exception {
        SharjahTestApp.start();
        // The port is kept so the replacement server listens where the app already sends.
        int port = standIns.analytics.getPort();
        standIns.analytics.stop();
        SharjahTestApp.record("lost", 20);
        // The wait gives the failed upload time to finish before the stored rows are counted.
        Thread.sleep(4000);
        assertEquals(20, SharjahDBManager.getInstance().queryDBAllTableRecord());

        AnalyticsServerStandIn server = new AnalyticsServerStandIn();
        server.start(port);
        try {
            SharjahTestApp.record("next", 1);
            List<List<String>> batches = SharjahTestApp.batches(server, 1);
            assertEquals(1, batches.size());
            // The 20 kept events plus 1 new one give 21.
            assertEquals(21, batches.get(0).size());
            assertEquals("lost0", batches.get(0).get(0));
        } finally {
            server.stop();
        }
    }
}
