package cn.dreamtobe.filedownloader;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One OkHttp request per connection. The request is built from the builder on the first execute()
 * or getRequestHeaderFields() and then kept, so headers added later through addHeader() are not
 * sent until ending() clears it.
 */
public class OkHttp3Connection implements FileDownloadConnection {
    private final Request.Builder builder;
    final OkHttpClient client;
    private Request request;
    private Response response;

    OkHttp3Connection(Request.Builder builder, OkHttpClient client) {
        this.builder = builder;
        this.client = client;
    }

    public OkHttp3Connection(String url, OkHttpClient client) {
        this(new Request.Builder().url(url), client);
    }

    @Override
    public void addHeader(String name, String value) {
        this.builder.addHeader(name, value);
    }

    /**
     * Adds no header and always reports false.
     */
    @Override
    public boolean dispatchAddResumeOffset(String key, long offset) {
        return false;
    }

    /**
     * After this, the next execute() builds the request again from the builder, including any
     * headers added since.
     */
    @Override
    public void ending() {
        this.request = null;
        this.response = null;
    }

    @Override
    public void execute() throws IOException {
        if (this.request == null) {
            this.request = this.builder.build();
        }
        this.response = this.client.newCall(this.request).execute();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        Response response = this.response;
        if (response == null) {
            throw new IOException("Please invoke #execute first!");
        }
        ResponseBody body = response.body();
        if (body != null) {
            return body.byteStream();
        }
        throw new IOException("No body found on response!");
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // These are the request headers, not the response headers. Building the request here also
        // fixes it for the next execute().
        if (this.request == null) {
            this.request = this.builder.build();
        }
        return this.request.headers().toMultimap();
    }

    /**
     * Unlike getInputStream(), a missing response is reported as an unchecked
     * IllegalStateException, while getResponseHeaderField() and getResponseHeaderFields() return
     * null.
     */
    @Override
    public int getResponseCode() throws IOException {
        Response response = this.response;
        if (response != null) {
            return response.code();
        }
        throw new IllegalStateException("Please invoke #execute first!");
    }

    @Override
    public String getResponseHeaderField(String name) {
        Response response = this.response;
        if (response == null) {
            return null;
        }
        return response.header(name);
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        Response response = this.response;
        if (response == null) {
            return null;
        }
        return response.headers().toMultimap();
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // The body is always null, so this only fits methods that OkHttp accepts without a body.
        this.builder.method(method, null);
        return true;
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private OkHttpClient client;
        private OkHttpClient.Builder builder;

        public Creator() {
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            // The shared client is built once, from the pending builder if one was supplied.
            if (this.client == null) {
                synchronized (Creator.class) {
                    if (this.client == null) {
                        OkHttpClient.Builder builder = this.builder;
                        this.client = builder != null ? builder.build() : new OkHttpClient();
                        // Once the client is built, the builder is dropped, so changes made
                        // through a builder from customize() after the first create() never reach it.
                        this.builder = null;
                    }
                }
            }
            return new OkHttp3Connection(url, this.client);
        }

        /**
         * Configure the client through this builder only before the first create() call.
         */
        public OkHttpClient.Builder customize() {
            if (this.builder == null) {
                this.builder = new OkHttpClient.Builder();
            }
            return this.builder;
        }

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }
    }
}
