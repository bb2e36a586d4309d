package com.quanevan.plugin.gamepay;

import static org.junit.Assert.assertTrue;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.stubserver.StubServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 4: the game asks for its goods' prices (from the goods server), then pays for one; the stand-in billing leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class GamePayJobTest {
    private final AppLauncher launcher = new AppLauncher();

    private String waitForMessage(String part) throws Exception {
        for (int i = 0; i < 200; i++) {
            launcher.idle();
            for (String message : new ArrayList<>(UnityPlayer.sentMessages)) {
                if (message.contains(part)) return message;
            }
            Thread.sleep(50);
        }
        List<String> sent = new ArrayList<>(UnityPlayer.sentMessages);
        throw new AssertionError("no message with " + part + " in " + sent + " server " + StubServer.start().getLog());
    }

    @Test
    public void gameFetchesPricesThenStartsPay() throws Exception {
        StubServer server = StubServer.start();
        launcher.launch(60_000);
        LaunchApp.send("jalnoren://account/getSkuDetails?{\"moduleIDList\":[\"gems\"]}");
        // The goods and their prices come from the goods server; the store, absent here, gives no prices of its own.
        String answer = waitForMessage("PARENT_CENTER_GET_SKU_DETAILS_CALLBACK");
        assertTrue(server.getLog().toString(), server.getLog().toString().contains("POST udbconfig.example/InAppApi/GetInAppGoods"));
        assertTrue(answer, answer.contains("PARENT_CENTER_GET_SKU_DETAILS_RESULT"));

        LaunchApp.send("jalnoren://account/inAppPurchase?{\"moduleId\":\"gems\"}");
        waitForMessage("CAMERA_CALLBACK_PAY_FAIL");
    }
}
