/*
 * Launches the app, then sends bridge messages through LaunchApp.send and reads what was logged
 * under the FirebaseCrashlytics tag. A report with an empty stacktrace must be refused and log
 * nothing. A caught Lua error followed by a full report must log exactly two entries, in that
 * order.
 */
package com.tech.bbs.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The game's Lua errors and exception reports reach Crashlytics (PluginFirebaseAnalytis). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class CrashReportJobTest {

    /**
     * Each entry's throwable as text; String.valueOf turns a missing one into "null".
     */
    private static List<String> crashReports() {
        return ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .map(l -> String.valueOf(l.throwable)).collect(Collectors.toList());
    }

    @Test
    public void luaErrorsAndReportedExceptionsReachCrashlytics() throws Exception {
        new AppLauncher().launch(60_000);
        // Clears what the launch logged, so only reports sent by this test are counted.
        ShadowLog.clear();

        // A report without its stack is refused and not sent.
        Object refused = LaunchApp.send("babybus://bugly/reportException?{\"type\":2,\"name\":\"LuaError\","
                + "\"reason\":\"nil\",\"stacktrace\":\"\"}");
        // Any answer without "code":0 counts as a refusal.
        assertTrue(String.valueOf(refused), !String.valueOf(refused).contains("\"code\":0"));
        assertEquals(List.of(), crashReports());

        LaunchApp.send("caughtLuaError|attempt to index a nil value");
        Object answer = LaunchApp.send("babybus://bugly/reportException?{\"type\":2,\"name\":\"LuaError\","
                + "\"reason\":\"nil\",\"stacktrace\":\"main.lua:3\\n\\tgame.lua:9\"}");

        assertTrue(String.valueOf(answer), String.valueOf(answer).contains("\"code\":0"));
        List<String> reports = crashReports();
        assertEquals(reports.toString(), 2, reports.size());
        // The caught Lua error comes first, and its text ends with the error message.
        assertTrue(reports.get(0), reports.get(0).endsWith("attempt to index a nil value"));
        // The report's throwable text ends with its type, name and reason fields.
        assertTrue(reports.get(1), reports.get(1).endsWith("type:2 name:LuaError reason:nil"));
    }
}
