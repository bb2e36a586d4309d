package com.tech.android.analysis.sharjah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class SharjahHomeKeyTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void theHomeKeySendsWhatIsStoredBeforeTheBatchIsFull() throws Exception {
        SharjahTestApp.start();
        SharjahTestApp.record("e", 3);
        // Three stored rows confirm that the events wait in the database before the home key.
        assertEquals(3, SharjahDBManager.getInstance().queryDBAllTableRecord());

        // The system tells the app the user pressed the home key.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        // batches waits up to 10 s for one request, and the list equality also requires exactly
        // one request holding e0, e1 and e2 in order.
        assertEquals(List.of(List.of("e0", "e1", "e2")), SharjahTestApp.batches(standIns.analytics, 1));
    }
}
