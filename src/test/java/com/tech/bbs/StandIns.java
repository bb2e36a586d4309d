package com.tech.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.tech.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.ads.AdStrategyServerStandIn;
import standin.analytics.AnalyticsServerStandIn;
import standin.billing.BillingServiceStandIn;

/**
 * The servers the jobs read from, as the host provides them: each stand-in on 127.0.0.1 with the
 * setting that points the code at it. A rule of LaunchApp and of the job tests: started before the
 * test, so before the app starts, and stopped after it.
 */
public final class StandIns extends ExternalResource {
    /** Ad placements (tech.ad.base_url); setPlacements changes what it serves. */
    public final AdStrategyServerStandIn ads = new AdStrategyServerStandIn();
    /** The Aiolos and Sharjah uploads (aiolos.server, sharjah.server). */
    public final AnalyticsServerStandIn analytics = new AnalyticsServerStandIn();
    @Override
    protected void before() throws Throwable {
        // The back-end hosts (config, shop, announcements...): the JVM's proxy, once a process.
        StubServer.start();
        System.setProperty("tech.ad.base_url", ads.start());
        String url = analytics.start(0);
        System.setProperty("aiolos.server", url);
        System.setProperty("sharjah.server", url);
        // Google Play's billing service: the package manager resolves the library's intent, Robolectric binds it.
        Application app = RuntimeEnvironment.getApplication();
        BillingServiceStandIn billing = new BillingServiceStandIn(app);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = BillingServiceStandIn.PACKAGE;
        service.serviceInfo.name = BillingServiceStandIn.class.getName();
        Intent bind = new Intent(BillingServiceStandIn.ACTION).setPackage(BillingServiceStandIn.PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, service);
        ComponentName component = new ComponentName(BillingServiceStandIn.PACKAGE, service.serviceInfo.name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(component), component, billing);
        ResolveInfo screen = new ResolveInfo();
        screen.activityInfo = new ActivityInfo();
        screen.activityInfo.packageName = BillingServiceStandIn.PACKAGE;
        screen.activityInfo.name = BillingServiceStandIn.PurchaseScreen.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(BillingServiceStandIn.purchaseScreen(), screen);
    }

    @Override
    protected void after() {
        ads.stop();
        analytics.stop();
        System.clearProperty("tech.ad.base_url");
        System.clearProperty("aiolos.server");
        System.clearProperty("sharjah.server");
    }
}
