/*
 * Starts the whole app with AppLauncher, waits for SDK initialisation, sends the showParentCenter
 * route and opens the ParentCenterActivity it starts. The test clicks the about-us menu entry,
 * checks that contacts are listed and that the privacy link opens an agreement screen. It then
 * installs an AboutUsUnit callback and taps the email contact, whose mail intent must carry that
 * callback's email content. Each screen change is driven by launcher.idle() and read back from the
 * application's queue of started activities.
 */
package com.tech.bbs.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.pc.main.activity.ParentCenterActivity;
import com.tech.bbs.pc.main.widget.MainMenuButton;
import com.tech.bbs.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.AgreementBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ParentBannerBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.callback.AboutUsInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The parent centre's about-us page shows its contacts and opens its agreements. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AboutUsJobTest {

    /**
     * One launcher per test instance; launch, idle and current all go through it.
     */
    private final AppLauncher launcher = new AppLauncher();

    private ParentCenterActivity openParentCenter() throws Exception {
        launcher.launch(60_000);
        // The start goes on after Main shows: screens open once the SDKs are up.
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            // Capped at 300 rounds: if SDK init never finishes, the route is still sent and the
            // open check below fails instead of hanging.
            launcher.idle();
        }
        // The route only starts the activity. Its intent is taken from Robolectric's
        // started-activity queue, which is polled for up to 10 idle rounds.
        LaunchApp.send("jalnoren://business/showParentCenter");
        Intent started = null;
        for (int i = 0; i < 10 && started == null; i++) {
            launcher.idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the parent centre opens", started);
        assertEquals(ParentCenterActivity.class.getName(), started.getComponent().getClassName());
        // AppLauncher.open turns the captured intent into a live activity through an
        // ActivityController, and get() returns that instance.
        ParentCenterActivity pc = (ParentCenterActivity) AppLauncher.open(started).get();
        launcher.idle();
        return pc;
    }

    private static int id(Activity a, String name) {
        // Looks an id up by name at run time; Resources.getIdentifier gives 0 for an unknown name.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void aboutUsShowsContactsAndAgreements() throws Exception {
        ParentCenterActivity pc = openParentCenter();
        ViewGroup menus = pc.findViewById(id(pc, "menuGroup"));
        MainMenuButton aboutUs = null;
        for (int i = 0; i < menus.getChildCount(); i++) {
            View child = menus.getChildAt(i);
            // Menu buttons carry an Integer tag, and the one tagged 5 is taken as the about-us
            // entry.
            if (Integer.valueOf(5).equals(child.getTag())) {
                aboutUs = (MainMenuButton) child;
            }
        }
        assertNotNull("about-us menu", aboutUs);
        // The click goes to the inner radioButton, not to the MainMenuButton itself.
        aboutUs.findViewById(id(pc, "radioButton")).performClick();
        launcher.idle();

        ViewGroup contacts = pc.findViewById(id(pc, "layoutContactRoot"));
        assertNotNull(contacts);
        assertTrue(contacts.getChildCount() > 0);
        View privacy = pc.findViewById(id(pc, "tvPrivacy"));
        assertEquals(View.VISIBLE, privacy.getVisibility());
        privacy.performClick();
        launcher.idle();
        // The agreement screen is matched by a part of its class name, not an exact class.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(agreement);
        assertTrue(agreement.getComponent().getClassName().contains("AgreementTitle"));

        // An email contact puts the configured body in EXTRA_TEXT as plain text.
        AboutUsUnit.init(new AboutUsInitCallback() {
            // Only getEmailContent matters to this test; the other getters return null or 0.
            @Override public ParentBannerBean getBannerData() { return null; }
            @Override public String getEmailContent() { return "Hello there"; }
            @Override public AgreementBean getUserAgreementData() { return null; }
            @Override public AgreementBean getPrivacyPolicyData() { return null; }
            @Override public List<ContactBean> getContactInfo() { return null; }
            @Override public int getLogoResId() { return 0; }
        });
        Thread.sleep(800); // taps closer than that count as one
        View email = null;
        for (int i = 0; i < contacts.getChildCount(); i++) {
            TextView name = contacts.getChildAt(i).findViewById(id(pc, "tvName"));
            // contentEquals is used because getText returns a CharSequence, which may not be a
            // String.
            if ("Email".contentEquals(name.getText())) {
                email = contacts.getChildAt(i);
            }
        }
        assertNotNull("email contact", email);
        email.performClick();
        launcher.idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        // The send action is wrapped in a chooser, and the actual SENDTO intent is the chooser's
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Hello there", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
