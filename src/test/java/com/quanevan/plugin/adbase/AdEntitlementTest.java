/*
 * Launches the game and records a remove_ads in-app purchase with the purchase manager. It then
 * asks for a banner, an interstitial and the standby insert through the game's command and route
 * strings. The checks are that the standby insert still loads, that after 125 one-second looper
 * steps the main screen is not allowed a banner, and that no ad screen was started.
 */
package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.quanevan.plugin.googleplaypurchases.common.PurchaseStore;
import com.quanevan.plugin.googleplaypurchases.manager.OwnPurchaseManager;
import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A paid remove-ads purchase keeps the game's banner, interstitial and standby insert off the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AdEntitlementTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void removeAdsPurchaseSuppressesBannerInterstitialAndStandbyInsert() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        // The purchase is registered before any ad request, so every request below already meets
        // the paid state.
        markPaid("remove_ads");

        LaunchApp.send("addAd|1");
        LaunchApp.send("jalnoren://ad/loadInterstitialAd");
        launcher.idle();
        LaunchApp.send("jalnoren://ad/showInterstitial?{\"isLoading\":false,\"from\":\"\"}");
        launcher.idle();
        LaunchApp.send("jalnoren://ad/loadStandbyInsertAd");
        LaunchApp.send("jalnoren://ad/isAllowStandbyAd?{\"isAllow\":true}");
        launcher.idle();
        // Loading is not refused for a paid user; the checks at the end are about nothing being
        // shown.
        assertTrue("loaded for paid users too", AdPlugins.standbyInsertAd.isStandbyInsertLoaded());
        // That is 125 s on the looper clock, in one-second steps so a timer that ticks each second
        // gets every tick; it is past the 120 s idle time StandbyInsertJobTest relies on.
        for (int i = 0; i < 125; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertFalse(AdPlugins.primaryAd.isActivityAllowed(main.toString()));
        // Null means no activity start was waiting in the shadow application's queue.
        assertNull("no ad screen started", AdScreens.startNext());
    }

    /** Test code only: a verified Play purchase of the sku, as the billing query would hand it on. */
    private static void markPaid(String sku) throws Exception {
        // The purchase JSON has purchaseState 0, acknowledged true and the current time as
        // purchaseTime; the token is built from the sku, so each sku gets its own.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.test\",\"productId\":\"" + sku + "\","
                + "\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true}", "test-signature");
        PurchaseStore store = new PurchaseStore();
        store.getInAppPurchases().add(purchase);
        // The purchase goes in among the store's in-app purchases, and the whole store is handed
        // to update.
        OwnPurchaseManager.INSTANCE.update(store);
    }
}
