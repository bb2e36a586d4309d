package com.tech.bbs.baseservice.net;

import static org.junit.Assert.assertEquals;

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
 * The game's HTTP pass-through. GET and POST sent as "base" route URLs go through the
 * platform network (its header signed and AES-encoded through the libbbc stand-in), and the
 * server's answer comes back to the game under the game's callback key; a request without a URL, or
 * with query parameters that are not JSON, is answered with the route's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class BaseRoutePassThroughTest {

    private static final String URL = "https://app-api.vendor.example/game/profile";

    @Test
    public void getAndPostAnswerTheGameAndAMissingUrlIsTheRoutesError() throws Exception {
        StubServer.start();
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        int before = UnityPlayer.sentMessages.size();
        JSONObject get = new JSONObject().put("url", URL)
                .put("get_params", "{\"player\":\"p42\"}")
                .put("callback_method", "onProfile").put("callback_key", "profile");
        assertEquals(0, code(LaunchApp.send("bbgame://base/getRequest?" + get)));
        JSONObject profile = answer(await(launcher, before, "onProfile"), "profile");
        assertEquals(profile.toString(), "p42", profile.optString("player"));
        assertEquals(12, profile.optInt("level"));

        before = UnityPlayer.sentMessages.size();
        JSONObject post = new JSONObject().put("url", URL)
                .put("post_params", "{\"coins\":300}")
                .put("callback_method", "onSaved").put("callback_key", "saved");
        assertEquals(0, code(LaunchApp.send("bbgame://base/postRequest?" + post)));
        JSONObject saved = answer(await(launcher, before, "onSaved"), "saved");
        assertEquals(saved.toString(), 300, new JSONObject(saved.getString("saved")).getInt("coins"));

        JSONObject none = new JSONObject().put("callback_method", "onProfile");
        assertEquals(2, code(LaunchApp.send("bbgame://base/postRequest?" + none)));
        assertEquals(2, code(LaunchApp.send("bbgame://base/getRequest?" + none)));
        JSONObject malformed = new JSONObject().put("url", URL).put("get_params", "player=p42")
                .put("callback_method", "onProfile").put("callback_key", "profile");
        assertEquals(2, code(LaunchApp.send("bbgame://base/getRequest?" + malformed)));
    }

    /** The message carries the network's answer as a JSON object under the callback key. */
    private static JSONObject answer(String message, String key) throws Exception {
        JSONObject sent = new JSONObject(message.substring(message.indexOf('{')));
        return new JSONObject(sent.getString("params")).getJSONObject(key);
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
