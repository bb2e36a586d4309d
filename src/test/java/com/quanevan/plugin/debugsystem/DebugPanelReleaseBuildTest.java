/*
 * Launches the app without putting any DEBUG meta-data into the manifest, unlike
 * DebugPanelDebugBuildTest, and checks that debug mode stays off and that no DebugSystem module is
 * registered.
 */
package com.quanevan.plugin.debugsystem;

import static org.junit.Assert.assertFalse;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Release build: the debug panel plug-in is not registered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class DebugPanelReleaseBuildTest {

    @Test
    public void releaseBuildDoesNotRegisterThePanel() throws Exception {
        new AppLauncher().launch(60_000);
        // Both checks read state left by the launch, so they come after it has returned.
        assertFalse(BBHelper.isDebugMode());
        assertFalse(AppModuleManager.get().listModules().contains("DebugSystem"));
    }
}
