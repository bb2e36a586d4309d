package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;

import com.tech.bbs.eshop.page.shop.EshopActivity;
import com.tech.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 6: restore purchases from the foot of the shop asks the store again; billing owns nothing, so it says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopRestoreJobTest {

    @Test
    public void restoreButtonQueriesTheStoreAndReports() throws Exception {
        StubServer.start();
        ShopScreens screens = new ShopScreens();
        screens.launcher.launch(60_000);
        EshopActivity shop = screens.openShop();
        screens.foot(shop).findViewById(com.tech.bbs.eshop.R.id.refresh_button).performClick();
        for (int i = 0; i < 40; i++) screens.launcher.idle();
        assertEquals(shop.getString(com.quanevan.plugin.shop.R.string.shop_restore_none), ShadowToast.getTextOfLatestToast());
    }
}
