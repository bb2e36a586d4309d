package com.tech.bbs.eshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.eshop.page.shop.EshopActivity;
import com.tech.bbs.eshop.page.shop.view.FootView;

import org.robolectric.RuntimeEnvironment;

/** Drives the shop the way the game and a user reach it, for the shop job tests. */
final class ShopScreens {
    final AppLauncher launcher = new AppLauncher();

    /** The game opens the shop through its route; returns the shop once its goods list is bound. */
    EshopActivity openShop() throws Exception {
        LaunchApp.send("jalnoren://account/openGoodsPage?{\"source\":\"4\"}");
        EshopActivity shop = (EshopActivity) follow(20_000);
        RecyclerView list = shop.getBinding().goodsInfoList;
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            launcher.idle();
            Thread.sleep(50);
        }
        return shop;
    }

    /** Starts the next screen the app asked for, as the system would, and lets it load. */
    Activity follow(long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            launcher.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Activity activity = AppLauncher.open(next).get();
                for (int i = 0; i < 40; i++) launcher.idle();
                return activity;
            }
        }
        throw new AssertionError("no screen was started");
    }

    /** Scrolls the goods list to its end, where the foot with records and restore sits. */
    FootView foot(EshopActivity shop) throws Exception {
        RecyclerView list = shop.getBinding().goodsInfoList;
        if (list.getAdapter() == null) throw new AssertionError("the goods list never loaded");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 20; i++) launcher.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1462, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1462, 822);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof FootView) return (FootView) list.getChildAt(i);
        }
        throw new AssertionError("the goods list has no foot");
    }
}
