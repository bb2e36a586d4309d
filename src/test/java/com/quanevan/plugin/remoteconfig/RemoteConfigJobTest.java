/*
 * Launches the app, finds the remote config module through AppModuleManager and registers a
 * callback after start-up. The callback must still be called once with true, and the fetched
 * values must be readable by key afterwards.
 */
package com.quanevan.plugin.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.RemoteConfigPlugin;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Remote config values fetched at start reach the listeners registered with the module. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RemoteConfigJobTest {

    @Test
    public void fetchedValuesReachListeners() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        // An extra idle pass lets the start-up fetch finish before a listener is registered.
        launcher.idle();

        RemoteConfigPlugin plugin = AppModuleManager.get().getModule(ModuleNames.remoteConfigModule, RemoteConfigPlugin.class);
        List<Boolean> results = new ArrayList<>();
        // results::add records each value handed to the callback.
        plugin.addRemoteConfigCallback("test", results::add);
        launcher.idle();

        // One call and one only: a listener added after the fetch gets exactly one result.
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        // These two keys must come back with the values served at start, as a boolean and a long.
        assertEquals(Boolean.TRUE, plugin.getBooleanConfig("switch_rate"));
        assertEquals(Long.valueOf(60), plugin.getLongConfig("interstitial_interval_seconds_show"));
    }
}
