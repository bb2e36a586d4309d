package com.quanevan.plugin.ump;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quanevan.plugins.facade.UmpPao;
import com.tech.bbs.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Where the country list asks for consent, ads wait for the user's choice, and the privacy
 * options form records it; elsewhere nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class UmpConsentJobTest {

    private final AppLauncher launcher = new AppLauncher();

    private void start() throws Exception {
        launcher.launch(60_000);
        // The start goes on after Main shows: screens open once the SDKs are up.
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            launcher.idle();
        }
        for (int i = 0; i < 10; i++) {
            launcher.idle();
        }
    }

    private void choose(int button) throws Exception {
        UmpPao.showPrivacyOptionsForm();
        launcher.idle();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("the consent form is asked", form);
        form.getButton(button).performClick();
        launcher.idle();
    }

    @Test
    @Config(qualifiers = "de-rDE-w731dp-h411dp-land-xhdpi")
    public void consentIsAskedWhereRequiredAndAdsFollowTheChoice() throws Exception {
        start();
        assertTrue(UmpPao.isPrivacySettingsButtonEnabled());
        assertFalse("no ads before the choice", UmpPao.canRequestAds());

        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(UmpPao.canRequestAds());
    }
}
