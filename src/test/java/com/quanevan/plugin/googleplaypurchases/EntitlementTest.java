package com.quanevan.plugin.googleplaypurchases;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.quanevan.helper.BBPayHelper;
import com.quanevan.plugin.googleplaypurchases.common.PurchaseStore;
import com.quanevan.plugin.googleplaypurchases.manager.OwnPurchaseManager;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.overseas.account.base.base.BaseData;
import com.tech.bbs.overseas.account.base.base.BasePurchaseBusiness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Entitlements follow the purchases: with nothing bought billing answers unpaid, and only
 * this test marks a purchase paid. BBPayHelper's order: the play-pass test switch (debug builds
 * only), membership, the guard against orders bound to another account, then Play purchases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class EntitlementTest {

    @Before
    public void launch() throws Exception {
        new AppLauncher().launch(60_000);
        AccountManager.setData(BaseData.DEFAULT);
        AccountManager.setPurchaseBusiness(BasePurchaseBusiness.DEFAULT);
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

    @Test
    public void entitlementsFollowThePurchasesInOrder() throws Exception {
        assertFalse("billing answers unpaid", BBPayHelper.isNoAd());

        // The play-pass test switch is ignored outside debug builds.
        SpUtil.putBoolean("plugin_google_purchases_play_pass_test", true);
        assertFalse(BBPayHelper.isMembers());

        markPaid("remove_ads");
        assertTrue(BBPayHelper.isNoAd());

        // Orders bound to another account: Play purchases stop counting ...
        AccountManager.setPurchaseBusiness(new BasePurchaseBusiness() {
            @Override
            public boolean isOrderBindOtherAccount() {
                return true;
            }
        });
        assertFalse(BBPayHelper.isNoAd());
        assertFalse(BBPayHelper.isMembers());

        // ... while the account's own membership still counts before that guard.
        AccountManager.setData(new BaseData() {
            @Override
            public boolean isMembers() {
                return true;
            }
        });
        assertTrue(BBPayHelper.isMembers());
    }
}
