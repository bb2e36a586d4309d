/*
 * Launches the app, checks that the welcome page's views sit in Main, then flips the sound and
 * music switches through the settings panel. The state of each switch is read before the clicks,
 * and each is expected to come out negated, so the test passes whichever way the stored choices
 * started. The sound switch is read from SoundManager and the music switch from LoadingFacade.
 */
package com.quanevan.plugin.welcomeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.quanevan.plugin.welcomeview.manager.SoundManager;
import com.quanevan.plugins.facade.LoadingFacade;
import com.tech.bbs.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The welcome page comes up over the game at start; its settings switches change and keep the sound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class WelcomeViewJobTest {

    @Test
    public void welcomePageShowsOverTheGameAndItsSwitchesKeepTheChoice() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        launcher.idle();

        assertNotNull("welcome page over Main", main.findViewById(R.id.rl_to_game));
        boolean sound = SoundManager.INSTANCE.isSoundOpen();
        boolean music = LoadingFacade.INSTANCE.isBgSoundOpen();

        // Settings is clicked before each switch, once for sound and once for music, so each
        // switch is reached from the settings panel.
        main.findViewById(R.id.iv_setting).performClick();
        main.findViewById(R.id.iv_sound).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        main.findViewById(R.id.iv_bg_sound).performClick();
        launcher.idle();

        // The expected value is the reverse of the value read before the clicks, for example true
        // before the click gives false after it.
        assertEquals(!sound, SoundManager.INSTANCE.isSoundOpen());
        // The game reads the music switch through the loading facade.
        assertEquals(!music, LoadingFacade.INSTANCE.isBgSoundOpen());
    }
}
