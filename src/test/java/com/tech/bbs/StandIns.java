package com.tech.bbs;

import com.tech.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import standin.ads.AdStrategyServerStandIn;
import standin.analytics.AnalyticsServerStandIn;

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
