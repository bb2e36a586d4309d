package com.tech.bbs.baseservice.net;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Job 2: the game's HTTP pass-through. GET and POST sent as "base" route URLs reach the server
 * stand-in, and its answer comes back to the game; a request the route can't make is answered
 * with the route's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class BaseRoutePassThroughTest {

    private static final String URL = "https://app-api.vendor.example/game/profile";

    @Test
    public void getAndPostReturnTheServersAnswerAndABadUrlTheRoutesError() throws Exception {
        StubServer.start();
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        int before = UnityPlayer.sentMessages.size();
        JSONObject get = new JSONObject().put("url", URL)
                .put("get_params", "{\"player\":\"p42\"}")
                .put("callback_method", "onProfile").put("callback_key", "profile");
        assertEquals(0, code(LaunchApp.send("bbgame://base/getRequest?" + get)));
        String got = await(launcher, before, "p42");
        assertTrue(got, got.contains("\"level\":12"));

        before = UnityPlayer.sentMessages.size();
        JSONObject post = new JSONObject().put("url", URL)
                .put("post_params", "{\"coins\":300}")
                .put("callback_method", "onSaved").put("callback_key", "saved");
        assertEquals(0, code(LaunchApp.send("bbgame://base/postRequest?" + post)));
        String saved = await(launcher, before, "coins");
        assertTrue(saved, saved.contains("300"));

        // A URL with no host fails when the request is made: the game gets the failure status.
        before = UnityPlayer.sentMessages.size();
        JSONObject bad = new JSONObject().put("url", "https://")
                .put("callback_method", "onProfile").put("callback_key", "broken");
        LaunchApp.send("bbgame://base/getRequest?" + bad);
        String failed = await(launcher, before, "broken");
        assertTrue(failed, failed.contains("\"status\":\"-1\""));
        // No URL at all: the route itself answers with its parameter error.
        JSONObject none = new JSONObject().put("callback_method", "onProfile");
        assertEquals(2, code(LaunchApp.send("bbgame://base/postRequest?" + none)));
    }

    private static int code(Object answer) throws Exception {
        return new JSONObject(String.valueOf(answer)).getInt("code");
    }

    /** The first message to the game after index from that holds text, waiting for the request. */
    private static String await(AppLauncher launcher, int from, String text) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            launcher.idle();
            List<String> sent = new ArrayList<>(UnityPlayer.sentMessages);
            for (String m : sent.subList(Math.min(from, sent.size()), sent.size())) {
                if (m.contains(text)) {
                    return m;
                }
            }
        }
        throw new AssertionError("no answer with " + text + " reached the game: " + UnityPlayer.sentMessages);
    }
}
