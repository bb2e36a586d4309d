/*
 * Registers a HomeAndScreenWatcherReceiver for ACTION_CLOSE_SYSTEM_DIALOGS and sends four
 * broadcasts carrying different "reason" extras. It then checks the listener calls, recorded in
 * order. The expected result is that homekey is reported once, with the repeat dropped, recentapps
 * is reported once, and assist brings no call.
 */
package com.tech.android.analysis.sharjah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.tech.android.analysis.sharjah.receiver.HomeAndScreenWatcherReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeAndScreenWatcherReceiverTest {

    @Test
    public void homeKeyAndRecentAppsReachTheListenerOnceEach() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        HomeAndScreenWatcherReceiver receiver = new HomeAndScreenWatcherReceiver();
        // Each call is recorded as an "isBack:from" string, so both arguments and the call order
        // are checked by one list comparison.
        receiver.setListener((isBack, from) -> calls.add(isBack + ":" + from));
        app.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        app.sendBroadcast(home);
        // The same reason again at once is a double press and is dropped.
        app.sendBroadcast(home);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "assist"));
        // The broadcasts are queued on the main looper, and idling it delivers all four in the
        // order they were sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("true:homekey", "true:recentapps"), calls);
    }
}
