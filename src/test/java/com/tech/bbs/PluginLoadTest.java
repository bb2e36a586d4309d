/*
 * Launches the app under ProbeApp, which adds two probe plug-ins to the manifest meta-data, then
 * checks the result in three ways. First, that every plugin_* entry resolves to a module
 * AppModuleManager has loaded, and that each auto-registering one appears in listModules. Second,
 * that this list runs in non-increasing priority with the high probe first and the low probe last.
 * Third, that each probe's four callbacks were recorded with the high probe's entry ahead of the
 * low one's. The probes' only link to the assertions is the static calls list they append to.
 */
package com.tech.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quanevan.app.App;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.baseservice.template.BaseAppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plug-ins load from the manifest: each plugin_* entry becomes a registered module, and the
 * modules' init, after-init and lifecycle callbacks run in priority order. Two probe plug-ins join
 * through the same meta-data entries, one above and one below the others' priority.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginLoadTest.ProbeApp.class, qualifiers = "w731dp-h411dp-land-xhdpi")
public class PluginLoadTest {
    /**
     * Synchronized so that appends from whichever thread runs a callback are kept. The test never
     * clears it, so indexOf finds the first recorded entry for each name.
     */
    static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    /** The app as the manifest has it, with two more plugin_* entries put in before it starts. */
    public static class ProbeApp extends App {
        @Override
        public void onCreate() {
            // The meta-data is changed through Robolectric's shadow package info before
            // super.onCreate, so the start already sees both probe entries.
            Bundle meta = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                    .applicationInfo.metaData;
            // Fully qualified class names contain a dot, so the test's loop uses them unchanged as
            // class names.
            meta.putString("plugin_probe_low", Low.class.getName());
            meta.putString("plugin_probe_high", High.class.getName());
            super.onCreate();
        }
    }

    /**
     * Each callback appends "<moduleName>.<callback>", for example "ProbeHigh.initSDK".
     * getModuleImpl hands back the module itself.
     */
    public abstract static class Probe extends BaseAppModule<Object> {
        Probe(Context context) {
            super(context);
        }

        @Override protected Object getModuleImpl() { return this; }
        @Override public String desc() { return getModuleName(); }
        @Override public void afterInitModule() { calls.add(getModuleName() + ".afterInitModule"); }
        @Override public void onApplicationCreate() { calls.add(getModuleName() + ".onApplicationCreate"); }
        @Override public void initSDK() { calls.add(getModuleName() + ".initSDK"); }
        @Override public void afterSDKInit() { calls.add(getModuleName() + ".afterSDKInit"); }
    }

    public static class High extends Probe {
        public High(Context context) { super(context); }
        @Override public String getModuleName() { return "ProbeHigh"; }
        /**
         * This must exceed every other module's priority for ProbeHigh to be first in listModules.
         * Low's -10_000 must likewise be below all of them.
         */
        @Override public int getPriority() { return 10_000; }
    }

    public static class Low extends Probe {
        public Low(Context context) { super(context); }
        @Override public String getModuleName() { return "ProbeLow"; }
        @Override public int getPriority() { return -10_000; }
    }

    @Test
    public void pluginsFromTheManifestRegisterAndRunInPriorityOrder() throws Exception {
        new AppLauncher().launch(60_000);

        AppModuleManager manager = AppModuleManager.get();
        List<String> modules = manager.listModules();
        // The meta-data is read again with GET_META_DATA, so the two entries ProbeApp added are
        // part of the loop.
        Bundle meta = BBHelper.getApplicationContext().getPackageManager()
                .getApplicationInfo(BBHelper.getPackageName4(), PackageManager.GET_META_DATA).metaData;
        int registered = 0;
        for (String key : meta.keySet()) {
            if (!key.startsWith("plugin_")) {
                continue;
            }
            String value = meta.getString(key);
            // A bare value such as "Foo" becomes com.quanevan.plugin.foo.PluginFoo. Locale.ENGLISH
            // keeps the lower-casing independent of the default locale.
            String name = value.contains(".") ? value
                    : "com.quanevan.plugin." + value.toLowerCase(java.util.Locale.ENGLISH) + ".Plugin" + value;
            Class<?> cls = Class.forName(name);
            // A fresh instance is built only to read its name and autoRegister flag. This needs a
            // public (Context) constructor, which is why High and Low declare one.
            BBAppModule<?> module = (BBAppModule<?>) cls.getConstructor(Context.class).newInstance(BBHelper.getApplicationContext());
            assertTrue(key + " -> " + module.getModuleName() + " loaded", manager.containModuleInApp(module.getModuleName()));
            // Modules that don't auto-register only have to be loaded, not listed.
            if (module.autoRegister()) {
                assertTrue(key + " -> " + module.getModuleName() + " registered", modules.contains(module.getModuleName()));
                registered++;
            }
        }
        // At least three auto-registering entries must have been found and checked.
        assertTrue(registered >= 3);

        // Neighbouring modules are compared, so equal priorities pass and any rise fails.
        for (int i = 1; i < modules.size(); i++) {
            assertTrue("priority order at " + modules.get(i),
                    manager.getAppModule(modules.get(i - 1)).getPriority() >= manager.getAppModule(modules.get(i)).getPriority());
        }
        assertEquals("ProbeHigh", modules.get(0));
        assertEquals("ProbeLow", modules.get(modules.size() - 1));

        // For each callback, both probes must have recorded it, and ProbeHigh's first entry must
        // come before ProbeLow's.
        for (String callback : new String[]{"afterInitModule", "onApplicationCreate", "initSDK", "afterSDKInit"}) {
            int high = calls.indexOf("ProbeHigh." + callback);
            int low = calls.indexOf("ProbeLow." + callback);
            assertTrue(callback + " ran: " + calls, high >= 0 && low >= 0);
            assertTrue(callback + " in priority order: " + calls, high < low);
        }
    }
}
