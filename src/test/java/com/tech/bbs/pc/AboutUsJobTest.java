package com.tech.bbs.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.pc.main.activity.ParentCenterActivity;
import com.tech.bbs.pc.main.widget.MainMenuButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The parent centre's about-us page shows its contacts and opens its agreements. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AboutUsJobTest {

    private final AppLauncher launcher = new AppLauncher();

    private ParentCenterActivity openParentCenter() throws Exception {
        launcher.launch(60_000);
        // The start goes on after Main shows: screens open once the SDKs are up.
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            launcher.idle();
        }
        LaunchApp.send("jalnoren://business/showParentCenter");
        Intent started = null;
        for (int i = 0; i < 10 && started == null; i++) {
            launcher.idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the parent centre opens", started);
        assertEquals(ParentCenterActivity.class.getName(), started.getComponent().getClassName());
        ParentCenterActivity pc = (ParentCenterActivity) AppLauncher.open(started).get();
        launcher.idle();
        return pc;
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void aboutUsShowsContactsAndAgreements() throws Exception {
        ParentCenterActivity pc = openParentCenter();
        ViewGroup menus = pc.findViewById(id(pc, "menuGroup"));
        MainMenuButton aboutUs = null;
        for (int i = 0; i < menus.getChildCount(); i++) {
            View child = menus.getChildAt(i);
            if (Integer.valueOf(5).equals(child.getTag())) {
                aboutUs = (MainMenuButton) child;
            }
        }
        assertNotNull("about-us menu", aboutUs);
        aboutUs.findViewById(id(pc, "radioButton")).performClick();
        launcher.idle();

        ViewGroup contacts = pc.findViewById(id(pc, "layoutContactRoot"));
        assertNotNull(contacts);
        assertTrue(contacts.getChildCount() > 0);
        View privacy = pc.findViewById(id(pc, "tvPrivacy"));
        assertEquals(View.VISIBLE, privacy.getVisibility());
        privacy.performClick();
        launcher.idle();
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(agreement);
        assertTrue(agreement.getComponent().getClassName().contains("AgreementTitle"));
    }
}
