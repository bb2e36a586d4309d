package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.tech.bbs.eshop.bean.home.GoodsAreaTab;
import com.tech.bbs.eshop.bean.home.GoodsGroupStyle;
import com.tech.bbs.eshop.page.shop.EshopActivity;
import com.tech.bbs.eshop.page.shop.adapter.common.CommonGoodsItemView;
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationTabView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;


/**
 * The game opens the shop through its route and the list shows a card for each goods the shop server serves,
 * with its name and price (the international app writes them once the store answers the product's details).
 * A navigation group's tab strip, wider than the screen, highlights the tab the user scrolls to and taps.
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
        tapFarTab(screens, shop);
    }

    /** One JVM starts the app once, so the tab strip is checked on the shop the route opened. */
    private static void tapFarTab(ShopScreens screens, EshopActivity shop) throws Exception {
        List<GoodsAreaTab> tabs = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            GoodsGroupStyle style = new GoodsGroupStyle();
            style.setHeaderTitle("Tab " + i);
            style.setFieldData(new HashMap<>());
            GoodsAreaTab tab = new GoodsAreaTab();
            tab.setStyle(style);
            tabs.add(tab);
        }
        GoodsNavigationTabView strip = new GoodsNavigationTabView(shop);
        strip.setTabs(tabs);
        ((ViewGroup) shop.findViewById(android.R.id.content)).addView(strip);
        RecyclerView tabList = strip.findViewById(R.id.tab_rv);
        layout(screens, strip);
        while (tabList.getLayoutManager().findViewByPosition(79) == null) {
            tabList.scrollBy(400, 0); // the user drags the strip
            layout(screens, strip);
        }
        assertHighlighted(tabList, "Tab 0"); // the first tab, now scrolled away
        tabList.getLayoutManager().findViewByPosition(79).performClick();
        layout(screens, strip);
        assertHighlighted(tabList, "Tab 79");
    }

    private static void assertHighlighted(RecyclerView tabList, String selected) {
        for (int i = 0; i < tabList.getChildCount(); i++) {
            View tab = tabList.getChildAt(i);
            String title = LaunchApp.texts(tab).get(0);
            assertEquals(title, selected.equals(title),
                    tab.findViewById(R.id.tab_item_clicked).getVisibility() == View.VISIBLE);
        }
    }

    private static void layout(ShopScreens screens, View strip) throws Exception {
        for (int i = 0; i < 10; i++) screens.launcher.idle();
        strip.measure(View.MeasureSpec.makeMeasureSpec(1462, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1462, strip.getMeasuredHeight());
    }

    private static List<View> cards(View view, List<View> found) {
        if (view instanceof CommonGoodsItemView) found.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cards(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
