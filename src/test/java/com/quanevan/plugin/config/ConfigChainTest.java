/*
 * Initialises the module manager with the plain test application, starts the stub server, then
 * registers and initialises PracticalConfigImpl. It requests category data and polls until the
 * callback reports a result or 15 s of wall time pass. The stored config is then read back in
 * three ways: the push type from BBConfig, the homeBanner entry as JSON through ConfigManager, and
 * that entry's reported flag. Last, getConfigList must give one title per homeBanner entry.
 */
package com.quanevan.plugin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tech.android.base.ModuleManager;
import com.tech.android.config.library.BBConfig;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The configuration is fetched from the server stand-in, stored, and read back through
 * BBConfig and ConfigManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigChainTest {

    @Test
    public void configIsFetchedStoredAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleManager.init(app);
        StubServer.start();
        PracticalConfigImpl impl = new PracticalConfigImpl(app);
        AppModuleManager.get().addModule(impl);
        impl.init();

        AtomicReference<Boolean> result = new AtomicReference<>();
        // An empty category is passed. result stays null until the callback runs, and the loop
        // below waits on that.
        impl.requestCategoryData("", result::set);
        long deadline = System.currentTimeMillis() + 15000;
        // Each turn advances the main looper by 50 ms and also sleeps 20 ms of real time, so work
        // posted to the main thread and work on other threads can both finish; after 15 s the loop
        // gives up and the assertion reports null.
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals(Boolean.TRUE, result.get());
        assertEquals(2, BBConfig.getInstance().getPushConfigBean().getPushType());
        JSONObject banner = new JSONObject(ConfigManager.getInstance().getJsonConfig("homeBanner", null));
        assertEquals("Summer party", banner.getString("title"));
        assertTrue(BBConfig.getInstance().getConfig().get("homeBanner").get(0).isTargetReported());

        // A key with several entries lists each entry's own field, in server order.
        ServerCommonBean winter = new ServerCommonBean();
        winter.setData("{\"title\":\"Winter party\"}");
        // The entry is added to the list that getConfig returns, and getConfigList must then list
        // it after the server's entry.
        BBConfig.getInstance().getConfig().get("homeBanner").add(winter);
        assertEquals(List.of("Summer party", "Winter party"),
                ConfigManager.getInstance().getConfigList("homeBanner", "title", String.class));
    }
}
