package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.quanevan.plugin.googleplaypurchases.common.PurchaseStore;
import com.quanevan.plugin.googleplaypurchases.manager.OwnPurchaseManager;
import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ads.AdStrategyServerStandIn;

/** A paid remove-ads purchase keeps the game's banner and interstitial off the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AdEntitlementTest {

    @Test
    public void removeAdsPurchaseSuppressesBannerAndInterstitial() throws Exception {
        AdStrategyServerStandIn server = new AdStrategyServerStandIn();
        System.setProperty("tech.ad.base_url", server.start());
        try {
            AppLauncher launcher = new AppLauncher();
            Activity main = launcher.launch(60_000);
            markPaid("remove_ads");

            LaunchApp.send("addAd|1");
            LaunchApp.send("jalnoren://ad/loadInterstitialAd");
            launcher.idle();
            LaunchApp.send("jalnoren://ad/showInterstitial?{\"isLoading\":false,\"from\":\"\"}");
            launcher.idle();

            assertFalse(AdPlugins.primaryAd.isActivityAllowed(main.toString()));
            assertNull("no ad screen started", AdScreens.startNext());
        } finally {
            server.stop();
        }
    }

    /** Test code only: a verified Play purchase of the sku, as the billing query would hand it on. */
    private static void markPaid(String sku) throws Exception {
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.test\",\"productId\":\"" + sku + "\","
                + "\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true}", "test-signature");
        PurchaseStore store = new PurchaseStore();
        store.getInAppPurchases().add(purchase);
        OwnPurchaseManager.INSTANCE.update(store);
    }
}
