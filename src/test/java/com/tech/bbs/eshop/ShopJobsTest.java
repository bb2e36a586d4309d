package com.tech.bbs.eshop;

import static org.junit.Assert.assertTrue;

import com.tech.bbs.eshop.page.shop.EshopActivity;
import com.tech.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 1: the game opens the shop through its route and the list shows the goods the shop server serves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopJobsTest {

    @Test
    public void openGoodsPageRouteShowsTheServedGoods() throws Exception {
        StubServer.start();
        ShopScreens screens = new ShopScreens();
        screens.launcher.launch(60_000);
        EshopActivity shop = screens.openShop();
        List<String> shown = ShopScreens.texts(shop.getBinding().goodsInfoList);
        assertTrue(shown.toString(), shown.contains("Ocean world"));
    }
}
