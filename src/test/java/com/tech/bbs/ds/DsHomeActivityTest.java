package com.tech.bbs.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.database.DatabaseHolder;
import com.tech.bbs.ds.database.dao.LogDao;
import com.tech.bbs.ds.database.data.LogEntity;
import com.tech.bbs.ds.ui.activity.DsHomeActivity;
import com.tech.bbs.ds.ui.fragment.DsLogFragment;
import com.tech.bbs.ds.ui.fragment.DsLogInfoFragment;
import com.tech.bbs.ds.utils.DebugConfig;
import com.tech.bbs.verify.ui.age.activity.VerifyAgeSelectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Debug mode on (getprop's DEVICE_PROPS, set for this test by the pom's debug-mode execution): Main
 * shows the debug entrance; four quick taps on its tag open the panel, and its DS button the
 * plug-ins' debug pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class DsHomeActivityTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void fourTapsOnTheEntranceOpenThePanelAndItsDsButtonTheUmpAgeCheck() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        LaunchApp.tap(launcher, "lin_tag|4");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the panel opens", next);
        DsHomeActivity activity = (DsHomeActivity) AppLauncher.open(next).get();

        // The home menu is the activity's own rvMenu, a direct child of its root (the list pages
        // hold an rvMenu of their own).
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView menu = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.rvMenu) {
                menu = (RecyclerView) root.getChildAt(i);
            }
        }
        assertTrue(menu.getAdapter().getItemCount() >= 7);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.dsAppInfoFragment, nav.getCurrentDestination().getId());

        nav.navigate(R.id.actionAppConfig);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.dsAppConfigFragment, nav.getCurrentDestination().getId());

        Switch entranceSwitch = findSwitch(activity.getWindow().getDecorView());
        assertNotNull(entranceSwitch);
        boolean before = DebugConfig.isDebugVisible();
        entranceSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, DebugConfig.isDebugVisible());

        // The log page's 这次启动 shows only this launch's logs and keeps the earlier ones stored
        // (Room is read and written off the main thread).
        LogDao logs = DatabaseHolder.INSTANCE.getDatabase().logDao();
        ExecutorService io = Executors.newSingleThreadExecutor();
        long started = BBAppHelper.getAppStartInfo().getAppStartTime();
        io.submit(() -> logs.insertAll(LogEntity.createLaunch(1, started - 60_000), LogEntity.createLaunch(2, started))).get();
        nav.navigate(R.id.actionToLog);
        launcher.current = activity;
        for (int i = 0; i < 20; i++) launcher.idle();
        LaunchApp.tap(launcher, "这次启动");
        for (int i = 0; i < 20; i++) launcher.idle();
        DsLogFragment page = (DsLogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        List<String> shown = new ArrayList<>();
        for (Object log : page.getLogAdapter().getItems()) {
            shown.add(((LogEntity) log).getMessages());
        }
        assertTrue(shown.toString(), shown.contains("第2次启动应用") && !shown.contains("第1次启动应用"));
        assertEquals(2, io.submit(() -> logs.findByType(LogEntity.LogType.LAUNCH_TAG)).get().size());
        io.shutdown();

        // A log's detail page opens formatted, and its 精简 item switches the content to the
        // stored text.
        LogEntity logged = LogEntity.create(null, Collections.singletonList("net"), new Object[] {"ok", Collections.singletonMap("a", 1)});
        DsLogInfoFragment.Companion.navigateTo(page.getView(), logged);
        for (int i = 0; i < 20; i++) launcher.idle();
        DsLogInfoFragment info = (DsLogInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        String text = info.buildShareText();
        assertTrue(text, text.contains("日志内容:\nok\n{\n  \"a\": 1\n}\n"));
        LaunchApp.tap(launcher, "精简");
        for (int i = 0; i < 20; i++) launcher.idle();
        text = info.buildShareText();
        assertTrue(text, text.contains("日志内容:\n" + logged.getMessages() + "\n"));

        // Back on Main, the entrance's DS button lists the plug-ins' debug pages: the UMP page
        // unfolds, the list's bottom button brings its items up, and age-select opens the age check.
        activity.finish();
        launcher.current = main;
        for (String name : new String[] {"DS", "谷歌UMP", "底部", "年龄选择验证"}) {
            LaunchApp.tap(launcher, name);
            for (int i = 0; i < 20; i++) launcher.idle();
        }
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerifyAgeSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Switch findSwitch(View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Switch found = findSwitch(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
