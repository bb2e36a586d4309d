/*
 * Launches the whole app and drains the activity starts the launch left behind. It then asks
 * BaseUnifyWebViewActivity to open a local URL and checks that the started intent targets the
 * landscape web activity. The test builds that activity and walks its view tree to find the
 * WebView and read the URL it loaded. It then clears the active network and launches again. This
 * time the page starts the no-network activity and finishes itself.
 */
package com.tech.bbs.baseservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quanevan.activity.BaseUnifyWebViewActivity;
import com.quanevan.activity.CommonUnNetworkActivity;
import com.quanevan.activity.UnifyWebViewLandscapeActivity;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.base.BBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** A webview page opens from the game; with no network the no-network screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class WebViewActivityTest {

    @Test
    public void aPageOpensAndWithNoNetworkTheNoNetworkScreenShows() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        ShadowApplication app = shadowOf(main.getApplication());
        // Empties the queue of started intents so the next read returns the one caused by the
        // launch call below.
        while (app.getNextStartedActivity() != null) {
            // what the start left behind
        }
        String url = "http://127.0.0.1/page.html";

        // With these arguments, on this landscape configuration, the launch yields
        // UnifyWebViewLandscapeActivity, as checked next.
        BaseUnifyWebViewActivity.launch(main, false, url, "", false);
        Intent open = app.getNextStartedActivity();
        assertEquals(UnifyWebViewLandscapeActivity.class.getName(), open.getComponent().getClassName());
        // AppLauncher.open builds the started activity from the intent, so its window and views
        // exist for the lookup.
        Activity page = AppLauncher.open(open).get();
        assertEquals(url, shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        ConnectivityManager cm = BBHelper.getApplicationContext().getSystemService(ConnectivityManager.class);
        // A null active network makes the next page treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        BaseUnifyWebViewActivity.launch(main, false, url, "", false);
        Activity offline = AppLauncher.open(app.getNextStartedActivity()).get();
        assertEquals(CommonUnNetworkActivity.class.getName(),
                shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        // The offline page starts the no-network screen and finishes itself instead of staying
        // open.
        assertTrue(offline.isFinishing());
    }

    /**
     * Depth-first search of the view tree. It returns the first WebView met, or null when none is
     * found.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
