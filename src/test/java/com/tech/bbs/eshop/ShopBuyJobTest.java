/*
 * Runs the buy path as a user would reach it, with ShopScreens opening each started screen.
 * launcher.current is switched to the gate so answerGate acts on it, and the store's own activity
 * is then opened from the next intent. The end is checked on three points: the result dialog,
 * BBPayHelper's paid flag and PurchaseManager's owned purchases.
 */
package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.android.billingclient.api.ProxyBillingActivity;
import com.quanevan.helper.BBPayHelper;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.plugin.shop.dialog.PurchaseResultDialog;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.tech.bbs.eshop.detail.ui.EshopDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The game opens a goods detail, which shows the goods' name, price and description; buy asks the parent gate,
 * answered as a user would, then runs the store's purchase flow, where the user cancels: it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopBuyJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void buyFromDetailEndsUnpaid() throws Exception {
        ShopScreens screens = new ShopScreens();
        screens.launcher.launch(60_000);
        // The route carries its arguments as JSON after the question mark: goods 2001 in module
        // m1.
        LaunchApp.send("jalnoren://account/openGoodsDetail?{\"goodsId\":\"2001\",\"moduleId\":\"m1\"}");
        Activity detail = screens.follow(20_000);
        assertEquals(EshopDetailActivity.class, detail.getClass());
        // At least two seconds of idle passes with sleeps, so the detail's data can arrive and
        // bind before its texts are read.
        for (int i = 0; i < 100; i++) {
            screens.launcher.idle();
            Thread.sleep(20);
        }
        List<String> texts = LaunchApp.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Ocean world") && texts.contains("The ocean theme")
                && texts.stream().anyMatch(t -> t.trim().equals("2.99")));
        detail.findViewById(com.tech.bbs.eshop.R.id.rlBtnBuy).performClick();

        // The parent gate: read the sum and type its answer.
        for (int i = 0; i < 40; i++) screens.launcher.idle();
        // The buy click only starts the gate as an intent; opening it here plays the system's
        // part.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity gate = screens.launcher.current = AppLauncher.open(next).get();
        for (int i = 0; i < 10; i++) screens.launcher.idle();
        LaunchApp.answerGate(screens.launcher);

        for (int i = 0; i < 40 && !gate.isFinishing(); i++) screens.launcher.idle();
        screens.launcher.endFinished(); // the system ends a finished screen
        assertEquals(ProxyBillingActivity.class, screens.follow(20_000).getClass()); // the store's flow, cancelled
        Dialog result = null;
        // Up to 200 passes, stopping as soon as the latest dialog is the purchase result.
        for (int i = 0; i < 200 && !(result instanceof PurchaseResultDialog); i++) {
            screens.launcher.idle();
            result = ShadowDialog.getLatestDialog();
        }
        assertTrue(String.valueOf(result), result instanceof PurchaseResultDialog);
        // Cancelling leaves the app unpaid and with no owned purchase.
        assertFalse(BBPayHelper.isPaid());
        assertTrue(PurchaseManager.INSTANCE.getOwnPurchases().isEmpty());
    }
}
