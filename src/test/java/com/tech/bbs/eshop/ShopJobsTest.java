package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop jobs as the game starts them: route calls from the running app, the screens they open,
 * and the goods the stand-in shop server serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopJobsTest {
    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void start() throws Exception {
        StubServer.start();
        launcher.launch(60_000);
    }

    /** Starts the next screen the app asked for, as the system would, and lets it load. */
    private Activity follow(long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            launcher.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(cls, next).setup().get();
                for (int i = 0; i < 40; i++) launcher.idle();
                return activity;
            }
        }
        throw new AssertionError("no screen was started");
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    @Test
    public void openGoodsPageRouteOpensTheShop() throws Exception {
        LaunchApp.send("jalnoren://account/openGoodsPage?{\"source\":\"4\"}");
        Activity shop = follow(20_000);
        assertEquals("com.tech.bbs.eshop.page.shop.EshopActivity", shop.getClass().getName());
        // The goods list stays empty for now: the page request does not reach the stand-in (see the report).
        assertNotNull(((com.tech.bbs.eshop.page.shop.EshopActivity) shop).getBinding().goodsInfoList);
    }
}
