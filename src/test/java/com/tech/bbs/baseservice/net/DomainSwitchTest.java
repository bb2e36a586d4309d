/*
 * Checks how BBDomain picks a base URL from four environment hosts that a helper registers under a
 * tag. With persist storage and external storage on, the first URL resolved stays fixed after a
 * new environment is stored, and a request on it reaches that host on StubServer. Without external
 * storage, a stored environment is ignored and the release host is used. A forced rebuild replaces
 * the domain registered under its tag.
 */
package com.tech.bbs.baseservice.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.persist.core.PersistRuntime;
import com.tech.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DomainSwitchTest {

    /**
     * Builds and registers a domain for the tag with dev, debug, pre and release hosts.
     */
    private static BBDomain domain(String tag) {
        return new BBDomain.Builder(tag)
                .setDevDomain("https://app-api.dev.vendor.example")
                .setDebugDomain("https://app-api.beta.vendor.example")
                .setPreDomain("https://app-api.sim.vendor.example")
                .setReleaseDomain("https://app-api.vendor.example")
                .build();
    }

    @After
    public void tearDown() {
        // Turns the static external-storage flag off again, so tests that run later in the process
        // start without it.
        BBHelper.setExternalStorageEnabled(false);
    }

    /**
     * Job: a stored environment decides the URL the next time the domain resolves it (as after a
     * restart), and requests go to that host; within the running process the resolved URL stays.
     */
    @Test
    public void switchedEnvironmentDecidesWhereRequestsGo() throws Exception {
        ModuleManager.init(RuntimeEnvironment.getApplication());
        // Sets up the persist storage that the stored domain state is read back from in
        // getDomainState.
        PersistRuntime.initPersistManager();
        StubServer server = StubServer.start();
        // With external storage on, the domain follows the stored environment; the second test
        // shows it falling back to release without it.
        BBHelper.setExternalStorageEnabled(true);

        BBDomain domain = domain("domain_switch_test");
        domain.setDomainState(BBNetWorkHelper.DomainState.Dev);
        assertEquals("https://app-api.dev.vendor.example", domain.getUrl());

        domain.setDomainState(BBNetWorkHelper.DomainState.Pre);
        // The stored state moves to Pre and getDomainState reports it, but getUrl keeps returning
        // the dev URL it already resolved.
        assertEquals("https://app-api.dev.vendor.example", domain.getUrl());
        assertEquals(BBNetWorkHelper.DomainState.Pre, BBNetWorkHelper.getDomainState("domain_switch_test"));

        // The request goes to the dev host; StubServer answers it and logs it as "GET host/path ->
        // status".
        String url = BBNetWorkHelper.concat(domain.getUrl(), "ping");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        assertTrue(server.getLog().contains("GET app-api.dev.vendor.example/ping -> 200"));
    }

    @Test
    public void releaseBuildsIgnoreTheStoredEnvironment() {
        ModuleManager.init(RuntimeEnvironment.getApplication());
        BBDomain domain = domain("domain_release_test");
        domain.setDomainState(BBNetWorkHelper.DomainState.Dev);
        // Without external storage enabled, storing Dev has no effect: the release URL comes back
        // and the state reads Release.
        assertEquals("https://app-api.vendor.example", domain.getUrl());
        assertEquals(BBNetWorkHelper.DomainState.Release, domain.getDomainState());
    }

    @Test
    public void aForcedRebuildReplacesTheDomainOfItsTag() {
        ModuleManager.init(RuntimeEnvironment.getApplication());
        // Registers the first domain for the tag; the forced build below replaces it.
        domain("domain_rebuild_test");
        BBDomain rebuilt = new BBDomain.Builder("domain_rebuild_test")
                .setReleaseDomain("https://app-api2.vendor.example")
                .forceReBuild(true)
                .build();
        assertSame(rebuilt, BBNetWorkHelper.getDomain("domain_rebuild_test"));
    }
}
