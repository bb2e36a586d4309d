/*
 * Under a US locale, launches the app and waits for the SDKs, then checks that the privacy
 * settings button is off, that asking for the privacy options form shows no dialog, and that ads
 * may be requested. The checks cover both sides: nothing is asked, and ads are not held back
 * waiting for an answer.
 */
package com.quanevan.plugin.ump;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** Outside the consent countries nothing is asked and ads are not held back. */
@RunWith(RobolectricTestRunner.class)
public class UmpOutsideConsentCountriesTest {

    private final AppLauncher launcher = new AppLauncher();

    /**
     * Up to 300 idle passes waiting for hasInitSDK, then 10 more so screens opened after SDK
     * start-up have run before the checks.
     */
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
    @Config(qualifiers = "en-rUS-w731dp-h411dp-land-xhdpi")
    public void nothingIsAskedOutsideTheConsentCountries() throws Exception {
        start();
        assertFalse(UmpPao.isPrivacySettingsButtonEnabled());
        // Called even though the button is off, so the test shows the call itself shows no form.
        UmpPao.showPrivacyOptionsForm();
        launcher.idle();
        // No dialog at all since the test began, not just no consent form.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(UmpPao.canRequestAds());
    }
}
