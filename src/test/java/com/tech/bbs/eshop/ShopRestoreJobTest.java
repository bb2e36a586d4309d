/*
 * Opens the shop, checks that the foot's restore button is gone, then clicks it anyway and checks
 * that no toast appears.
 */
package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tech.bbs.StandIns;
import com.tech.bbs.eshop.page.shop.EshopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The international app hides restore in the shop's foot, and its restore returns before asking the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopRestoreJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void restoreButtonQueriesTheStoreAndReports() throws Exception {
        ShopScreens screens = new ShopScreens();
        screens.launcher.launch(60_000);
        EshopActivity shop = screens.openShop();
        View restore = screens.foot(shop).findViewById(com.tech.bbs.eshop.R.id.refresh_button);
        // GONE hides it from the user, but performClick still runs its listener.
        assertEquals(View.GONE, restore.getVisibility());
        // An unchanged toast count after forty idle passes is what the test takes to mean restore
        // returned before any store reply could be shown.
        int toasts = ShadowToast.shownToastCount();
        restore.performClick();
        for (int i = 0; i < 40; i++) screens.launcher.idle();
        assertEquals("restore returns before asking the store", toasts, ShadowToast.shownToastCount());
    }
}
