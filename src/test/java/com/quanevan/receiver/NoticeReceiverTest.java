/*
 * Launches the app, has the game's native bridge post a notice, and takes the posted notification
 * from the shadow NotificationManager. It then fires the notification's content PendingIntent and
 * checks that the next started activity is an ACTION_VIEW intent whose data is the notice's link.
 */
package com.quanevan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quanevan.bbmodule.system.jni.PlatformSystem;
import com.tech.bbs.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A notice the game shows opens its link when the user taps it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class NoticeReceiverTest {

    @Test
    public void tappingTheNotificationOpensItsLink() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        // The game's call (the launcher's "method|args" form would take the link for a route URL).
        PlatformSystem.showNotice("News", "A new level", "https://example.com/news");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is looked up under notification id 1, and the null check fails the test if
        // nothing was posted under that id.
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        // Clearing the started-activity queue drops intents queued by the launch, so the next
        // intent read is the one the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        notification.contentIntent.send();
        // Idling runs work the tap posted to the main looper before the queue is read.
        launcher.idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/news", opened.getDataString());
    }
}
