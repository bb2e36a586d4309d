/*
 * Checks two parts of the safety module under Robolectric. First, checkWithCallback reports its
 * findings as JSON through the callback and returns true once the build fingerprint is an emulator
 * image's. Second, the shell runner reads a command's output while the command runs, so a large
 * output neither blocks nor loses lines.
 */
package com.tech.bbs.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import com.tech.bbs.safe.internal.ShellRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeApiTest {

    @Test
    public void emulatorBuildIsReportedAndJudgedRisky() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> reports = new ArrayList<>();
        // The default Robolectric build is not judged an emulator, so the check returns false and
        // its report, the first in the list, says so.
        assertFalse(SafeApi.checkWithCallback(app, reports::add));
        assertTrue(reports.get(0), reports.get(0).contains("\"isInEmulator\":false"));

        // Only the fingerprint changes, yet both the return value and the isInEmulator field flip;
        // reports keeps growing, so this call's report is at index 1.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertTrue(SafeApi.checkWithCallback(app, reports::add));
        assertTrue(reports.get(1), reports.get(1).contains("\"isInEmulator\":true"));
    }

    /**
     * seq writes about 110 KB, more than a pipe holds, so the shell can only finish while its
     * output is being read.
     */
    @Test(timeout = 20000)
    public void shellCommandWithOutputLargerThanThePipeFinishesWithAllItsOutput() {
        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 20000; i++) {
            // execShell gives back every line followed by a newline, the last one included, such
            // as "1\n2\n...20000\n".
            expected.append(i).append('\n');
        }
        assertEquals(expected.toString(), ShellRunner.getInstance().execShell("seq 1 20000"));
    }
}
