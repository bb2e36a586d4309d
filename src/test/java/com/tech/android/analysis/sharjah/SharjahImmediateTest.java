package com.tech.android.analysis.sharjah;

import static org.junit.Assert.assertEquals;

import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.bbs.base.proxy.AnalysisManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import standin.analytics.AnalyticsServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class SharjahImmediateTest {
    private final AnalyticsServerStandIn server = new AnalyticsServerStandIn();

    @After
    public void tearDown() {
        SharjahTestApp.stop(server);
    }

    @Test
    public void anImmediateEventGoesOutAloneAtOnce() throws Exception {
        SharjahTestApp.start(server);
        SharjahTestApp.record("e", 3);
        AnalysisManager.sharjah().recordEventImmediate("pay_done", new HashMap<>());

        assertEquals(List.of(List.of("pay_done")), SharjahTestApp.batches(server, 1));
        assertEquals("the batched events still wait", 3, SharjahDBManager.getInstance().queryDBAllTableRecord());
    }
}
