package com.tech.bbs.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.persist.core.PersistRuntime;
import com.tech.bbs.ds.ui.activity.DsHomeActivity;
import com.tech.bbs.ds.utils.DebugConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DsHomeActivityTest {

    @Test
    public void panelOpensItsPagesAndTheEntranceSwitchWritesDebugConfig() {
        BBHelper.init(RuntimeEnvironment.getApplication());
        ModuleManager.init(RuntimeEnvironment.getApplication());
        PersistRuntime.initPersistManager();
        DsHomeActivity activity = Robolectric.buildActivity(DsHomeActivity.class).setup().get();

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
