/*
 * Opens ParentCenterActivity the way the game route does and checks that its menu and
 * main-fragment containers have children. opensWithItsTabs then runs two follow-on checks in the
 * same app start, the menu-unit check first. In that check, a BaseMenuUnit added to
 * ParentCenterConfigManager must receive the home-page lifecycle calls the parent-centre module is
 * given. In the second, a BaseViewCreator must follow the lifecycle of a second
 * ParentCenterActivity as it is started, paused, resumed and finished. Both follow-ons are private
 * methods, not separate tests.
 */
package com.tech.bbs.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.interfaces.IBBHomePageLifecycle;
import com.tech.bbs.pc.base.EnterInfo;
import com.tech.bbs.pc.base.ParentCenterManager;
import com.tech.bbs.pc.core.BaseMenuUnit;
import com.tech.bbs.pc.core.BaseViewCreator;
import com.tech.bbs.pc.core.ParentCenterConfigManager;
import com.tech.bbs.pc.core.manager.ViewMgr;
import com.tech.bbs.pc.main.activity.ParentCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parent centre the game opens (route business/showParentCenter) shows its menus and a tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ParentCenterJobTest {

    /**
     * One launcher for the instance; the lifecycle check later reads launcher.current from it.
     */
    private final AppLauncher launcher = new AppLauncher();

    private ParentCenterActivity openParentCenter() throws Exception {
        launcher.launch(60_000);
        // The start goes on after Main shows: screens open once the SDKs are up.
        for (int i = 0; i < 300 && !com.tech.bbs.baseservice.AppModuleManager.get().hasInitSDK(); i++) {
            // Up to 300 idle rounds; past that the route is sent anyway and the assertions below
            // report the failure.
            launcher.idle();
        }
        // Sending the route only queues the start; the loop below idles and polls the
        // started-activity queue up to 10 times.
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
    public void opensWithItsTabs() throws Exception {
        ParentCenterActivity pc = openParentCenter();

        ViewGroup menus = pc.findViewById(id(pc, "menuGroup"));
        // menuGroup holds the menu buttons and mainFragment the page of the selected tab; both
        // must be populated once the activity is open.
        assertTrue(menus.getChildCount() > 0);
        ViewGroup main = pc.findViewById(id(pc, "mainFragment"));
        assertTrue("a tab's page is shown", main.getChildCount() > 0);

        // One app start a JVM: the lifecycle cases run on from here.
        homePageEventsReachTheMenuUnits();
        // The open activity is passed on so the second parent centre is started from it.
        viewCreatorsFollowTheScreen(pc);
    }

    private void viewCreatorsFollowTheScreen(ParentCenterActivity first) throws Exception {
        List<String> events = new ArrayList<>();
        // Registered before the start, so the new activity's creation already includes it;
        // createView returns null, so only its callbacks are watched.
        ParentCenterConfigManager.INSTANCE.addView(new BaseViewCreator() {
            @Override public View createView(Context context) { return null; }
            @Override public void onCreate(Context context) { events.add("create"); }
            @Override public void onResume(Context context) { events.add("resume"); }
            @Override public void onPause(Context context) { events.add("pause"); }
            @Override public void onStop(Context context) { events.add("stop"); }
            @Override public void onDestroy(Context context) { events.add("destroy"); }
        });
        // The intent is taken from the queue and driven by hand, so the activity moves only when
        // the controller tells it to.
        ParentCenterActivity.Companion.start(first, new EnterInfo(EnterInfo.ShowFrom.FROM_HOME));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> pc = AppLauncher.open(started);
        // open leaves the activity resumed, so only create and resume have arrived so far.
        assertEquals(Arrays.asList("create", "resume"), events);

        // Another screen comes over it and goes again.
        pc.pause().resume();
        assertEquals(Arrays.asList("create", "resume", "pause", "resume"), events);

        pc.get().finish();
        pc.pause().stop().destroy();
        // finish() comes before the controller teardown. The recorded order for this teardown is
        // stop, pause, destroy, and the assertion pins it.
        assertEquals(Arrays.asList("create", "resume", "pause", "resume", "stop", "pause", "destroy"), events);
    }

    private void homePageEventsReachTheMenuUnits() {
        List<String> events = new ArrayList<>();
        // Unit id 7 with shouldShowMenu false: the unit still receives lifecycle calls without a
        // visible menu button.
        ParentCenterConfigManager.INSTANCE.addFragment(new BaseMenuUnit("recorder") {
            @Override public int getTitleResId() { return 0; }
            @Override public int getSelectedIconResId() { return 0; }
            @Override public int getUnitId() { return 7; }
            @Override public boolean shouldShowMenu() { return false; }
            @Override public void onActivityCreate(Activity activity) { events.add("create"); }
            @Override public void onActivityResume(Activity activity) { events.add("resume"); }
            @Override public void onActivityPause(Activity activity) { events.add("pause"); }
            @Override public void onActivityDestroy(Activity activity) { events.add("destroy"); }
        });
        ViewMgr.INSTANCE.setOrder(7, 7); // the menu list is rebuilt with the new unit in its slot

        // Looks the module up by ParentCenterManager.moduleName and drives it directly through its
        // home-page interface.
        IBBHomePageLifecycle module = (IBBHomePageLifecycle) AppModuleManager.get().getModule(ParentCenterManager.moduleName);
        // launcher.current serves as the home activity passed to each call; onHomePageCreate
        // receives null as its second argument.
        Activity home = launcher.current;
        module.onHomePageCreate(home, null);
        module.onHomePageResume(home);
        module.onHomePagePause(home);
        module.onHomePageResume(home);
        module.onHomePageDestroy(home);
        // The calls go create, resume, pause, resume, destroy, and the unit must see each one once
        // in that same order.
        assertEquals(Arrays.asList("create", "resume", "pause", "resume", "destroy"), events);
    }
}
