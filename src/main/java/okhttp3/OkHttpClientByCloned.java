// Hands out a copy of the shared OkHttp client's builder (the project's helper, not part of OkHttp).
package okhttp3;

import com.tech.bbs.network.NetworkManager2;

public final class OkHttpClientByCloned {

    public OkHttpClientByCloned() {
    }

    /**
     * A builder carrying the shared client's settings, interceptors and timeouts.
     */
    public static OkHttpClient.Builder getBuilder() {
        return NetworkManager2.getHttpClient().newBuilder();
    }
}
