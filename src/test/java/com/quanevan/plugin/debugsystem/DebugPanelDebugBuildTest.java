package com.quanevan.plugin.debugsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.app.App;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.ds.ui.activity.DsHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Debug build: the debug panel registers and opens from its floating entrance, and
 * its domain-environment switch decides where requests go after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi", application = DebugPanelDebugBuildTest.DebugBuildApp.class)
public class DebugPanelDebugBuildTest {

    /**
     * A debug build: its manifest carries the DEBUG meta-data that App.initData reads. It is set
     * before attachBaseContext, where BBHelper.init first reads and keeps the meta-data bundle.
     */
    public static class DebugBuildApp extends App {
        @Override
        protected void attachBaseContext(Context base) {
            shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
                    .applicationInfo.metaData.putBoolean("DEBUG", true);
            super.attachBaseContext(base);
        }
    }

    @Test
    public void panelOpensAndItsDomainSwitchDecidesWhereRequestsGoAfterRestart() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        assertTrue(BBHelper.isDebugMode());
        assertTrue(AppModuleManager.get().listModules().contains("DebugSystem"));

        // Four taps on the floating entrance's tag open the panel.
        View tag = main.getWindow().getDecorView().findViewById(
                main.getResources().getIdentifier("lin_tag", "id", main.getPackageName()));
        assertNotNull(tag);
        for (int i = 0; i < 4; i++) {
            long now = SystemClock.uptimeMillis();
            tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        launcher.idle();
        Intent open = null;
        for (Intent next; (next = shadowOf(main.getApplication()).getNextStartedActivity()) != null; ) {
            open = next;
        }
        assertEquals(DsHomeActivity.class.getName(), open.getComponent().getClassName());
        View panel = AppLauncher.open(open).visible().get()
                .getWindow().getDecorView();

        // Network page, the global domain switch, the release environment.
        assertEquals("https://app-api.beta.vendor.example", BBNetWorkHelper.getCommonBaseUrl());
        click(launcher, panel, "网络配置");
        click(launcher, panel, "统一域名控制");
        click(launcher, panel, "RELEASE");
        assertEquals("https://app-api.beta.vendor.example", BBNetWorkHelper.getCommonBaseUrl());

        // A restart starts with nothing resolved, so the stored environment decides.
        forgetResolvedDomains();
        assertEquals("https://app-api.vendor.example", BBNetWorkHelper.getCommonBaseUrl());
        assertEquals("https://pay-api.vendor.example", BBNetWorkHelper.getAccountBaseUrl());
    }

    /** What a new process starts with; after the test, so later tests in this JVM start clean too. */
    @After
    public void forgetResolvedDomains() {
        ReflectionHelpers.setStaticField(BBNetWorkHelper.class, "hasInit", false);
        ReflectionHelpers.setStaticField(BBNetWorkHelper.class, "mDomainState", "UNDEFINED");
        for (BBDomain domain : BBNetWorkHelper.getDomainList()) {
            ReflectionHelpers.setField(domain, "domainState", "UNDEFINED");
        }
    }

    /** Clicks the nearest clickable view around the text shown. */
    private static void click(AppLauncher launcher, View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull("no " + text + " in the panel", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        launcher.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
