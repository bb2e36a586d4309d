package com.quanevan.route;

import static org.junit.Assert.assertEquals;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The route parser's error answers to the game: unknown module, unknown action, bad parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RouteErrorTest {

    private static int code(Object answer) throws Exception {
        return new JSONObject((String) answer).getInt("code");
    }

    @Test
    public void theParserAnswersUnknownModulesActionsAndBadParameters() throws Exception {
        new AppLauncher().launch(60_000);

        assertEquals(4, code(LaunchApp.send("jalnoren://nosuchmodule/openMusicPlayPage")));
        assertEquals(4, code(LaunchApp.send("jalnoren://music/noSuchAction")));
        // A required parameter missing, or a value out of range.
        assertEquals(2, code(LaunchApp.send("jalnoren://music/openMusicPlayPage?{\"albumName\":\"x\"}")));
        assertEquals(2, code(LaunchApp.send("jalnoren://music/openWelcomeAudioPlayPage?{\"albumId\":\"-3\"}")));
        // Parameters that are not JSON, and an address without module and action.
        assertEquals(3, code(LaunchApp.send("jalnoren://music/openMusicPlayPage?{albumId:")));
        assertEquals(3, code(LaunchApp.send("jalnoren://music")));
        // The same request with its parameter is answered.
        assertEquals(0, code(LaunchApp.send("jalnoren://music/openMusicPlayPage?{\"albumId\":\"12\"}")));
    }
}
