package com.tech.bbs.verify;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.plugin.ump.manager.UmpConsentManager;
import com.tech.bbs.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/**
 * The age check before the consent form. An entered birth year old enough is accepted and
 * the consent form follows; a child's year keeps the check open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE-w731dp-h411dp-land-xhdpi")
public class AgeCheckJobTest {

    private static final String[] DIGITS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
    private final AppLauncher launcher = new AppLauncher();
    private org.robolectric.android.controller.ActivityController<? extends Activity> ageScreen;

    private Activity openAgeCheck() throws Exception {
        launcher.launch(60_000);
        // The start goes on after Main shows: screens open once the SDKs are up.
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            launcher.idle();
        }
        UmpConsentManager.getInstance().startVerify();
        launcher.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the age check opens", started);
        ageScreen = AppLauncher.open(started);
        Activity screen = ageScreen.get();
        launcher.idle();
        return screen;
    }

    private void enterBirthYear(Activity screen, int year) throws Exception {
        for (char c : String.valueOf(year).toCharArray()) {
            Thread.sleep(550); // the pad takes one tap each half second
            int id = screen.getResources().getIdentifier("verify_ui_age_number_" + DIGITS[c - '0'], "id", screen.getPackageName());
            screen.findViewById(id).performClick();
            launcher.idle();
        }
        for (int i = 0; i < 10; i++) {
            launcher.idle();
            if (screen.isFinishing() && !screen.isDestroyed()) {
                ageScreen.pause().stop().destroy(); // the system ends a finished screen
            }
        }
    }

    @Test
    public void enteringAnAdultAgeIsAccepted() throws Exception {
        Activity screen = openAgeCheck();
        enterBirthYear(screen, Calendar.getInstance().get(Calendar.YEAR) - 30);

        assertNotNull("the consent form follows the accepted age", ShadowAlertDialog.getLatestDialog());
    }
}
