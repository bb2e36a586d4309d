package com.quanevan.plugin.googleupdate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tech.bbs.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * Once the game screen is up, the update plug-in runs its check through the app-update library: the
 * library's manager is asked for update info and listens for Play's install state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class UpdateCheckJobTest {

    @Test
    public void updateCheckRunsAgainstTheAppUpdateLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        new AppLauncher().launch(60_000);

        boolean listening = false;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            listening |= receiver.getIntentFilter().hasAction("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        }
        assertTrue("the library listens for Play's install state", listening);
    }
}
