package com.quanevan.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.stubserver.StubServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Route requests the game sends (BBRoute.openProtocol from the game, platform 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RouteProtocolTest {

    private static int code(Object answer) throws Exception {
        return new JSONObject((String) answer).getInt("code");
    }

    @Test
    public void aRequestReachesItsTableAndTheAnswerGoesBackToTheGame() throws Exception {
        StubServer.start();
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        String base = new JSONObject((String) LaunchApp.send("jalnoren://base/getBaseUrl")).getString("data");
        String url = base.replaceAll("/+$", "") + "/ping";
        int before = UnityPlayer.sentMessages.size();
        String request = new JSONObject().put("url", url).put("get_params", "{\"q\":\"hello\"}")
                .put("callbackName", "onPing").toString();
        assertEquals(0, code(LaunchApp.send("jalnoren://base/getRequest?" + request)));

        String reply = null;
        long end = System.currentTimeMillis() + 10_000;
        while (reply == null && System.currentTimeMillis() < end) {
            launcher.idle();
            for (String m : UnityPlayer.sentMessages.subList(before, UnityPlayer.sentMessages.size())) {
                if (m.contains("onPing")) {
                    reply = m;
                }
            }
        }
        assertTrue(String.valueOf(reply), reply != null && reply.contains("hello"));

        // The game's banner call is a route of the ad table.
        assertEquals(0, code(LaunchApp.send("jalnoren://ad/showBanner")));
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
