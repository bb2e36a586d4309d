/*
 * Drives one Retrofit interface through a NetworkManager2 config while StubServer runs, and
 * records how BaseObserver2 reports each outcome. Each test requests a different relative path,
 * blocks until the Observable ends, and then inspects the success or ApiError that Collector
 * captured. The expected codes are "1001" for an HTTP error, for a body that cannot be parsed and
 * for a path with no stub, and "1000" for a timeout.
 */
package com.tech.bbs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tech.android.base.ModuleManager;
import com.tech.bbs.network.bean.ApiError;
import com.tech.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Requests through NetworkManager2 to the server stand-in, reported by BaseObserver2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkErrorPathTest {

    /**
     * Gson fills name from the data payload of the JSON body.
     */
    public static class Item {
        String name;
    }

    public interface Api {
        @GET
        Observable<ApiResponse<Item>> get(@Url String url);
    }

    /**
     * Keeps the success or error it is handed; the tests expect one of the two to be set and the
     * other to stay null.
     */
    static class Collector extends BaseObserver2<Item> {
        ApiResponse<Item> success;
        ApiError error;

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(ApiResponse<Item> value) {
            success = value;
        }

        @Override
        public void onError(ApiError apiError) {
            error = apiError;
        }
    }

    private Api api;

    @Before
    public void setUp() {
        ModuleManager.init(RuntimeEnvironment.getApplication());
        // Started before the config is built, so every request in these tests reaches it.
        StubServer.start();
        // Retrofit resolves the relative path each test passes to @Url against this base URL.
        NetworkConfig config = NetworkManager2.getInstanceWithBaseUrl("error-path-test", "https://app-api.vendor.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // NetworkConfig.setWriteTimeout sets the client's read timeout (seconds).
        config.setWriteTimeout(1);
        api = config.create(Api.class);
    }

    private Collector call(String path) {
        Collector collector = new Collector();
        // blockingSubscribe delivers every callback on the calling thread before it returns, so
        // the collector's fields are settled when they are read.
        api.get(path).blockingSubscribe(collector);
        return collector;
    }

    @Test
    public void answerReachesOnSuccess() {
        Collector collector = call("item");
        assertNull(collector.error);
        assertEquals("remote", collector.success.getData().name);
    }

    @Test
    public void httpErrorGives1001WithTheErrorBody() {
        Collector collector = call("broken");
        assertEquals("1001", collector.error.getCode());
        // The ApiError message carries the text of the error body.
        assertTrue(collector.error.getMessage().contains("server down"));
    }

    @Test
    public void badBodyGives1001() {
        Collector collector = call("badbody");
        assertNull(collector.success);
        assertEquals("1001", collector.error.getCode());
    }

    @Test
    public void timeoutGives1000() {
        Collector collector = call("slow");
        assertNull(collector.success);
        assertEquals("1000", collector.error.getCode());
    }

    @Test
    public void missingStubIsAnHttpError() {
        // A path StubServer has no answer for is handled like any other HTTP error and gives code
        // 1001.
        Collector collector = call("no-such-endpoint");
        assertEquals("1001", collector.error.getCode());
    }
}
