/*
 * Launches the game, opens the parent centre from the home page's settings panel, answers the
 * parent gate, and checks which screen comes next. Robolectric only records the intents the app
 * starts, so the test reads each one from the application shadow and opens it itself with
 * AppLauncher.open. Assigning the opened screen to launcher.current makes the next taps and the
 * gate answer act on that screen. Between steps, rounds of launcher.idle let posted work run
 * before the next tap or check.
 */
package com.quanevan.plugin.welcomeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.tech.bbs.pc.main.activity.ParentCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Parents: the home page's Settings, then Parents; the parent gate, answered, opens the parent centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ParentsJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void parentsOpensTheParentCentreOnceTheGateIsAnswered() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        LaunchApp.send("initHomePage");
        // Twenty idle rounds let the home page built by the "initHomePage" message settle before
        // its views are tapped by id name.
        for (int i = 0; i < 20; i++) launcher.idle();
        LaunchApp.tap(launcher, "iv_setting");
        LaunchApp.tap(launcher, "iv_parent_center");
        for (int i = 0; i < 20; i++) launcher.idle();
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the gate opens", gate);
        // The gate intent is only recorded, not started, so the test builds the activity and makes
        // it current for answerGate.
        launcher.current = AppLauncher.open(gate).get();
        for (int i = 0; i < 10; i++) launcher.idle();

        LaunchApp.answerGate(launcher);
        // Idles up to 40 rounds, and stops early once the gate is finishing.
        for (int i = 0; i < 40 && !launcher.current.isFinishing(); i++) launcher.idle();
        launcher.endFinished(); // the system ends the finished gate, which posts its result
        Intent started = null;
        // Polls up to 20 idle rounds for the next started intent, because the gate's result is
        // handled on posted work.
        for (int i = 0; i < 20 && started == null; i++) {
            launcher.idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the parent centre opens", started);
        // The opened activity's class shows which screen the intent resolved to.
        assertEquals(ParentCenterActivity.class, AppLauncher.open(started).get().getClass());
    }
}
