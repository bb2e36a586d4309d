/*
 * Drives the game's two pay routes end to end: a goods-price request answered through UnityPlayer
 * messages, then a pay request that starts the store's ProxyBillingActivity and ends with a
 * pay-fail message. Each step polls the launcher's idle loop, because answers arrive later on the
 * main looper. The final step calls PurchaseManager's owned-purchase query directly and expects
 * one answer holding an empty list.
 */
package com.quanevan.plugin.gamepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.ProxyBillingActivity;
import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.managers.PurchaseManager;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.tech.stubserver.StubServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * The game asks for its goods' prices (goods from the goods server, prices from the store), then pays for one:
 * the store's purchase flow runs and the user cancels, so the game hears pay-fail; the purchase sync finds nothing owned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class GamePayJobTest {
    @Rule
    public final StandIns standIns = new StandIns();
    private final AppLauncher launcher = new AppLauncher();

    /**
     * Polls up to 200 rounds, each an idle pass plus a 50 ms sleep, so it waits at least about 10
     * seconds before giving up. It returns the first sent message that contains the given text.
     */
    private String waitForMessage(String part) throws Exception {
        for (int i = 0; i < 200; i++) {
            launcher.idle();
            // Scans a copy of sentMessages, not the live list that idling keeps adding to.
            for (String message : new ArrayList<>(UnityPlayer.sentMessages)) {
                if (message.contains(part)) return message;
            }
            Thread.sleep(50);
        }
        // The failure message lists every message sent and the log returned by StubServer.start(),
        // so a timeout shows what did arrive.
        List<String> sent = new ArrayList<>(UnityPlayer.sentMessages);
        throw new AssertionError("no message with " + part + " in " + sent + " server " + StubServer.start().getLog());
    }

    @Test
    public void gameFetchesPricesThenStartsPay() throws Exception {
        launcher.launch(60_000);
        LaunchApp.send("jalnoren://account/getSkuDetails?{\"moduleIDList\":[\"gems\"]}");
        String answer = waitForMessage("PARENT_CENTER_GET_SKU_DETAILS_CALLBACK");
        // Both the goods name and the store price must be in the one callback, showing that the
        // goods list and the store's prices were joined.
        assertTrue(answer, answer.contains("Ocean world") && answer.contains("$2.99"));

        LaunchApp.send("jalnoren://account/inAppPurchase?{\"moduleId\":\"theme_ocean\"}");
        Intent flow = null;
        // getNextStartedActivity takes the started intent off the queue, so this loop stops at the
        // first activity started after the pay request, within 200 idle passes.
        for (int i = 0; i < 200 && flow == null; i++) {
            launcher.idle();
            flow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        // Opening the billing activity runs the store's flow; the pay-fail callback that follows
        // is the game's view of the cancelled purchase.
        AppLauncher.open(flow);
        waitForMessage("CAMERA_CALLBACK_PAY_FAIL");

        // The purchase sync (as the home page's resume runs it) reads the owned purchases from the store: none.
        List<Object> owned = new ArrayList<>();
        PurchaseManager.INSTANCE.queryPurchases2(new Observer<List<OwnPurchaseBean>>() {
            @Override public void onNext(List<OwnPurchaseBean> list) { owned.add(list); }
            @Override public void onError(Throwable e) { owned.add(e); }
            @Override public void onCompleted() { }
        });
        // Up to 100 idle passes, stopping as soon as onNext or onError has added something.
        for (int i = 0; i < 100 && owned.isEmpty(); i++) launcher.idle();
        // Expects exactly one onNext carrying an empty list; an error, a second call, or any owned
        // purchase fails the check.
        assertEquals(List.of(List.of()), owned);
    }
}
