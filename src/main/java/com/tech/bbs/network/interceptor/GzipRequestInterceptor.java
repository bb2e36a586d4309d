/*
 * Compresses request bodies with gzip when the request already carries a Content-Encoding: gzip
 * header, optionally Base64-encoding the compressed bytes when X-Gzip-Base64 is true. intercept
 * passes bodyless and GET requests through, wraps the body with gzipBody, then bufferBody runs
 * that compression once so the new body has a known length. The request headers are left as they
 * were.
 */
package com.tech.bbs.network.interceptor;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {

    private static final String CONTENT_ENCODING = "Content-Encoding";
    private static final String BASE64_HEADER = "X-Gzip-Base64";

    private RequestBody bufferBody(final RequestBody body) throws IOException {

        // The wrapped body is written out once, here at construction; writeTo sends a snapshot, so
        // the buffer is not drained and the body can be written again with the same bytes and
        // length.
        final Buffer buffer = new Buffer();
        body.writeTo(buffer);

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(buffer.snapshot());
            }
        };
    }

    private RequestBody gzipBody(final RequestBody body, final boolean base64) {
        return new RequestBody() {
            @Override
            public long contentLength() {
                // -1 marks the length as unknown, since it is only known after compressing;
                // bufferBody supplies the real length.
                return -1;
            }

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                if (base64) {
                    //先用Gzip压缩，然后用Base64编码
                    Buffer buf = new Buffer();
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(buf));
                    try {
                        body.writeTo(gzipSink);
                    } finally {
                        // Closing the gzip sink flushes the gzip trailer into buf, which must
                        // happen before its bytes are read.
                        gzipSink.close();
                    }
                    // NO_WRAP keeps the Base64 output free of line breaks.
                    byte[] base64Bytes = Base64.encode(buf.readByteArray(), Base64.NO_WRAP);
                    //重新写入到sink
                    sink.write(base64Bytes);
                } else {
                    // Here the compressed bytes go straight into the target sink, which closing
                    // gzipSink also closes.
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    try {
                        body.writeTo(gzipSink);
                    } finally {
                        gzipSink.close();
                    }
                }
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalReq = chain.request();
        //没有请求体
        if (originalReq.body() == null) {
            return chain.proceed(originalReq);
        }
        //GET请求
        if ("GET".equalsIgnoreCase(originalReq.method())) {
            return chain.proceed(originalReq);
        }

        // A missing header or any value other than true, ignoring case, selects plain gzip.
        boolean base64 = "true".equalsIgnoreCase(originalReq.header(BASE64_HEADER));

        Request newReq;
        // Bodies are compressed only when the caller has already set Content-Encoding to gzip;
        // other requests go out unchanged.
        if ("gzip".equalsIgnoreCase(originalReq.header(CONTENT_ENCODING))) {
            newReq = originalReq.newBuilder().method(originalReq.method(),
                    bufferBody(gzipBody(originalReq.body(), base64))).build();
        } else {
            newReq = originalReq;
        }

        return chain.proceed(newReq);
    }
}
