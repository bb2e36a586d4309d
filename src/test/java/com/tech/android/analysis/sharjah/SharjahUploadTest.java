/*
 * Records 19 events, one short of a batch, and checks that they are stored and that none were
 * sent. The 20th event then sends one request of all 20 in recording order, and the database
 * empties once the server has taken it.
 */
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class SharjahUploadTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void eventsAreStoredAndGoOutAsOneBatchOnceTheBatchIsFull() throws Exception {
        SharjahTestApp.start();
        SharjahTestApp.record("e", 19);
        assertEquals("the events wait in the database", 19, SharjahDBManager.getInstance().queryDBAllTableRecord());
        // A count of 0 makes batches return on its first pass, so this checks what has arrived at
        // that moment.
        assertEquals(0, SharjahTestApp.batches(standIns.analytics, 0).size());

        SharjahTestApp.record("last", 1);
        List<List<String>> batches = SharjahTestApp.batches(standIns.analytics, 1);
        assertEquals(1, batches.size());
        assertEquals(20, batches.get(0).size());
        assertEquals("e0", batches.get(0).get(0));
        // The wait gives the app time to delete the sent rows after the server answers.
        Thread.sleep(500);
        assertEquals("what the server took leaves the database", 0, SharjahDBManager.getInstance().queryDBAllTableRecord());
    }
}
