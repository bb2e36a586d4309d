package com.tech.bbs.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Messages the game sends through EngineMessageManager.sendMessage, and what the app answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class EngineMessageTest {

    @Test
    public void gameStatusProtocolAndCustomMessagesAreHandled() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);

        // The engine reports it has started, then that the game has loaded: the app has the
        // game loaded and started.
        int before = UnityPlayer.sentMessages.size();
        LaunchApp.send("sendMessage|gameStatus|0");
        launcher.idle();
        LaunchApp.send("sendMessage|gameStatus|1");
        Thread.sleep(300);
        launcher.idle();
        List<String> sent = new ArrayList<>(UnityPlayer.sentMessages.subList(before, UnityPlayer.sentMessages.size()));
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"action\":\"LoadGame\""));
        assertTrue(sent.get(1), sent.get(1).contains("\"action\":\"StartGame\""));

        // A route request sent as a message is answered by the route table.
        String answer = (String) LaunchApp.send("sendMessage|openProtocol|jalnoren://business/isBgSoundOpen");
        assertEquals(0, new JSONObject(answer).getInt("code"));

        // A message no handler takes answers "" rather than null.
        assertEquals("", LaunchApp.send("sendMessage|noSuchMessage|x"));
    }
}
