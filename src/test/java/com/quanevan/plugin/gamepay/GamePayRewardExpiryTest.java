/*
 * Records a reward unlock with GamePayManager, checks it is owned, then moves its purchase time
 * back by 25 hours and checks it is no longer owned. The second check changes only the recorded
 * object, so it relies on the manager judging expiry each time getOwnPurchases is read.
 */
package com.quanevan.plugin.gamepay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.plugin.gamepay.manager.GamePayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** A reward unlock (the default reward type, one day) counts as owned for a day and then expires. */
@RunWith(RobolectricTestRunner.class)
public class GamePayRewardExpiryTest {

    /**
     * Linear scan of the owned purchases; calling equals on the sku argument keeps a bean with a
     * null sku from throwing.
     */
    private static boolean owns(String sku) {
        for (OwnPurchaseBean bean : GamePayManager.INSTANCE.getOwnPurchases()) {
            if (sku.equals(bean.getSku())) return true;
        }
        return false;
    }

    @Test
    public void aOneDayRewardExpiresAfterADay() {
        OwnPurchaseBean reward = new OwnPurchaseBean("theme_ocean", new ArrayList<>(Collections.singletonList("m1")));
        GamePayManager.INSTANCE.recordRewardPurchase(reward);
        assertTrue(owns("theme_ocean"));

        // 25 × 60 × 60 × 1000 = 90,000,000 ms, one hour past a one-day reward's life.
        reward.setPurchaseTime(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        assertFalse(owns("theme_ocean"));
    }
}
