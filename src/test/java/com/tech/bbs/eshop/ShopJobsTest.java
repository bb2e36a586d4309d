package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.tech.bbs.eshop.page.shop.EshopActivity;
import com.tech.bbs.eshop.page.shop.adapter.common.CommonGoodsItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The game opens the shop through its route and the list shows a card for each goods the shop server serves,
 * with its name and price (the international app writes them once the store answers the product's details).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopJobsTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void openGoodsPageRouteShowsTheServedGoods() throws Exception {
        ShopScreens screens = new ShopScreens();
        screens.launcher.launch(60_000);
        EshopActivity shop = screens.openShop();
        List<String> names = new ArrayList<>();
        for (View card : cards(shop.getBinding().goodsInfoList, new ArrayList<>())) {
            List<String> texts = LaunchApp.texts(card); // its name, then its price
            assertTrue(texts.toString(), texts.size() > 1 && texts.get(1).matches(".*\\d\\.\\d\\d"));
            names.add(texts.get(0));
        }
        assertEquals(Arrays.asList("Ocean world", "Space trip", "Remove ads"), names);
    }

    private static List<View> cards(View view, List<View> found) {
        if (view instanceof CommonGoodsItemView) found.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cards(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
