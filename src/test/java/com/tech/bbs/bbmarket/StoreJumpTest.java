/*
 * Initialises MarketInfoManager, then asks GoogleMarketLogic to open a target package's store
 * page. When a package named com.android.vending is installed, the started intent is a VIEW aimed
 * at that package with a market details URI that includes the caller. When none is installed, a
 * plain details URI for the target is started once the main looper has run.
 */
package com.tech.bbs.bbmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.bbmarket.bean.BBMarketConfig;
import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.bbmarket.logic.GoogleMarketLogic;
import com.tech.bbs.bbmarket.manager.MarketInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreJumpTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ModuleManager.init(app);
        // Each test begins with the manager initialised from this config, whose domain is a
        // loopback address.
        BBMarketConfig config = new BBMarketConfig();
        config.setChannel("A005");
        config.setRunEnvironment(1);
        config.setAppId(1);
        config.setBusinessId(1);
        config.setDomainInfo("127.0.0.1");
        MarketInfoManager.getInstance().init(config);
    }

    private JumpMarketData jumpData() {
        JumpMarketData data = new JumpMarketData();
        data.setMarketTag("com.android.vending");
        data.setSourceAppJumpMarketPackageName(app.getPackageName());
        data.setJumpMarketPackageName("com.example.target");
        return data;
    }

    @Test
    public void jumpOpensGooglePlayDetailsForThePackage() {
        // Installing a package under the store's name in the shadow package manager makes the
        // store present; the second test leaves it out.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        play.applicationInfo = new ApplicationInfo();
        play.applicationInfo.packageName = play.packageName;
        shadowOf(app.getPackageManager()).installPackage(play);

        new GoogleMarketLogic().jumpMarket(jumpData());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.android.vending", started.getPackage());
        // The URI carries the target id plus caller set to this app's package, which jumpData
        // passes as the source package.
        assertEquals("market://details?id=com.example.target&caller=" + app.getPackageName(),
                started.getData().toString());
    }

    @Test
    public void withoutGooglePlayTheFallbackMarketOpensThePackage() {
        new GoogleMarketLogic().jumpMarket(jumpData());
        // The fallback start runs through the main looper, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The fallback URI has only the target id, with no caller parameter.
        assertEquals("market://details?id=com.example.target", started.getData().toString());
    }
}
