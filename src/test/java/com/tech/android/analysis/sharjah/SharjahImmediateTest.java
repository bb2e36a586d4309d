/*
 * recordEventImmediate sends a request of its own straight away, holding only that event. The
 * three events recorded before it stay stored for a later batch.
 */
package com.tech.android.analysis.sharjah;

import static org.junit.Assert.assertEquals;

import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.bbs.StandIns;
import com.tech.bbs.base.proxy.AnalysisManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class SharjahImmediateTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void anImmediateEventGoesOutAloneAtOnce() throws Exception {
        SharjahTestApp.start();
        SharjahTestApp.record("e", 3);
        AnalysisManager.sharjah().recordEventImmediate("pay_done", new HashMap<>());

        // Exactly one request is expected, holding only "pay_done".
        assertEquals(List.of(List.of("pay_done")), SharjahTestApp.batches(standIns.analytics, 1));
        assertEquals("the batched events still wait", 3, SharjahDBManager.getInstance().queryDBAllTableRecord());
    }
}
