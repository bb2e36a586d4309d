/*
 * Runs each cache strategy against a CacheManager that uses a Gson converter and a directory under
 * the app cache. The remote Observable either succeeds, fails, or must not be used. execute takes
 * the manager, a cache key, an age limit (-1 here), the remote Observable and the response Type,
 * and emits CacheResult items flagged with isFromCache. The tests show a remote answer being saved
 * under its key and read back later, and an entry past its age limit loading as null.
 */
package com.tech.bbs.network.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.tech.android.base.ModuleManager;
import com.tech.bbs.network.ApiResponse;
import com.tech.bbs.network.cache.converter.GsonCacheConverter;
import com.tech.bbs.network.cache.model.CacheResult;
import com.tech.bbs.network.cache.stategy.CacheAndRemoteDistinctStrategy;
import com.tech.bbs.network.cache.stategy.FirstCacheStrategy;
import com.tech.bbs.network.cache.stategy.FirstRemoteStrategy;
import com.tech.bbs.network.cache.stategy.OnlyCacheStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheStrategyTest {

    /**
     * Keeps the full generic type, so the Gson converter rebuilds ApiResponse<String> with a
     * String data field.
     */
    private static final Type TYPE = new TypeToken<ApiResponse<String>>() {
    }.getType();
    private CacheManager manager;

    @Before
    public void setUp() {
        ModuleManager.init(RuntimeEnvironment.getApplication());
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "strategy-test");
        // Each test builds its own manager over the same "strategy-test" directory.
        manager = new CacheManager.CacheBuilder().converter(new GsonCacheConverter()).directory(dir).version(1).build();
    }

    /**
     * Code "0" with the given data; the tests later compare getData() against it.
     */
    private static ApiResponse<String> response(String data) {
        ApiResponse<String> response = new ApiResponse<>();
        response.setCode("0");
        response.setData(data);
        return response;
    }

    @Test
    public void firstRemoteSavesTheAnswerAndFallsBackToItWhenTheRequestFails() {
        // The remote succeeds, so there is exactly one result and it is not from the cache; the
        // second half shows it was saved under k1.
        List<CacheResult<ApiResponse<String>>> fresh = new FirstRemoteStrategy()
                .execute(manager, "k1", -1, Observable.just(response("net")), TYPE).toList().blockingGet();
        assertEquals(1, fresh.size());
        assertFalse(fresh.get(0).isFromCache);

        Observable<ApiResponse<String>> failing = Observable.error(new IOException("offline"));
        // Same key with the remote failing with IOException: the strategy emits the saved entry
        // instead of the error, and that response is marked as cache data.
        CacheResult<ApiResponse<String>> fallback = new FirstRemoteStrategy()
                .execute(manager, "k1", -1, failing, TYPE).blockingFirst();
        assertTrue(fallback.isFromCache);
        assertEquals("net", fallback.data.getData());
        assertTrue(fallback.data.isCacheData());
    }

    @Test
    public void firstCacheSkipsTheRequestWhenCached() {
        manager.getCacheCore().save("k2", response("stored"));
        // Subscribing to it would surface an AssertionError, so a passing result shows the cached
        // entry was used without it.
        Observable<ApiResponse<String>> neverCalled = Observable.error(new AssertionError("remote used"));
        CacheResult<ApiResponse<String>> result = new FirstCacheStrategy()
                .execute(manager, "k2", -1, neverCalled, TYPE).blockingFirst();
        assertTrue(result.isFromCache);
        assertEquals("stored", result.data.getData());
    }

    @Test
    public void onlyCacheMissIsAnError() {
        // A miss has no value to emit. materialize captures the resulting error as a notification,
        // and the test pins it as a NullPointerException.
        Throwable error = new OnlyCacheStrategy()
                .<ApiResponse<String>>execute(manager, "missing", -1, Observable.<ApiResponse<String>>empty(), TYPE)
                .materialize().blockingFirst().getError();
        assertTrue(error instanceof NullPointerException);
    }

    @Test
    public void expiredEntryIsAMiss() throws Exception {
        manager.getCacheCore().save("k3", response("old"));
        Thread.sleep(20);
        // Saved, then 20 ms later a load with limit 5 returns null because the limit is already
        // exceeded, while a load with -1 ignores age and still returns "old".
        assertEquals(null, manager.getCacheCore().load(TYPE, "k3", 5));
        assertEquals("old", ((ApiResponse<?>) manager.getCacheCore().load(TYPE, "k3", -1)).getData());
    }

    @Test
    public void cacheAndRemoteDistinctEmitsCacheThenNetworkAndSavesTheNetworkAnswer() {
        manager.getCacheCore().save("k4", response("old"));
        // Emits the cached "old" first and the remote "new" second, and overwrites k4 with the
        // remote answer.
        List<CacheResult<ApiResponse<String>>> results = new CacheAndRemoteDistinctStrategy()
                .execute(manager, "k4", -1, Observable.just(response("new")), TYPE).toList().blockingGet();
        assertEquals(2, results.size());
        assertTrue(results.get(0).isFromCache);
        assertEquals("old", results.get(0).data.getData());
        assertFalse(results.get(1).isFromCache);
        assertEquals("new", ((ApiResponse<?>) manager.getCacheCore().load(TYPE, "k4", -1)).getData());
    }
}
