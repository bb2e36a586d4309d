/*
 * Runs a full start through AppLauncher and checks three things: the agreement screen was among
 * the visited activities, the start ended on Main, and the privacy_agreement preference is true.
 */
package com.tech.bbs.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.utils.SpUtil;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.Main;
import com.tech.bbs.SplashAct;
import com.tech.bbs.agreement.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Accepting the privacy agreement at the start continues to the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AgreementJobTest {

    @Test
    public void acceptContinuesTheStart() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);

        // visited goes into the message, so a failure shows the path the start took.
        assertTrue(launcher.visited.toString(),
                launcher.visited.stream().anyMatch(n -> n.contains("AgreementConfirmation")));
        assertEquals(Main.class, main.getClass());
        assertTrue(SpUtil.getBoolean("privacy_agreement", false));
    }
}
