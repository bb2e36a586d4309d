package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.tech.bbs.eshop.page.shop.EshopActivity;
import com.tech.bbs.eshop.page.shop.adapter.common.CommonGoodsItemView;
import com.tech.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Job 1: the game opens the shop through its route and the list shows a card for each goods the shop server serves
 * (the international app writes names and prices in from the Play store, absent here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopJobsTest {

    @Test
    public void openGoodsPageRouteShowsTheServedGoods() throws Exception {
        StubServer.start();
        ShopScreens screens = new ShopScreens();
        screens.launcher.launch(60_000);
        EshopActivity shop = screens.openShop();
        assertEquals(3, cards(shop.getBinding().goodsInfoList)); // Ocean world, Space trip, Remove ads
    }

    private static int cards(View view) {
        if (view instanceof CommonGoodsItemView) return 1;
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += cards(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }
}
