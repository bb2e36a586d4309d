package com.tech.bbs.baseservice.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.baseservice.manager.SchemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business plug-in's start work: a link the app was started with waits until the game has
 * started (its welcome scene), and is then opened through the route table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class BusinessPluginTest {

    @Test
    public void startLinkOpensOnceTheGameHasStarted() throws Exception {
        List<String> opened = new CopyOnWriteArrayList<>();
        BBRoute.addAction("probe", "open", request -> {
            opened.add(request.getActionName());
            return null;
        });
        // What the splash screen reads from a start intent that carries a link.
        SchemeManager.get().startSplashAct(new Intent(Intent.ACTION_VIEW, Uri.parse("jalnoren://probe/open")));
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        assertTrue(opened.toString(), opened.isEmpty());

        // The engine has started, the game has loaded and, told to start, reports it has started.
        for (String status : new String[]{"0", "1", "2"}) {
            LaunchApp.send("sendMessage|gameStatus|" + status);
            Thread.sleep(200);
            launcher.idle();
        }
        assertEquals("[open]", opened.toString());
    }
}
