package com.tech.bbs.bbnetwork.util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Reads request and response bodies as text without consuming them; "" when there is none or it
 * cannot be read.
 */
public final class BodyReader {

    private BodyReader() {
    }

    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(StandardCharsets.UTF_8);
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }

    public static String readRequestBody(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readString(charsetOf(body.contentType()));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Buffers the whole body and reads a copy, so the response can still be read afterwards.
     */
    public static String readResponseBody(ResponseBody body) {
        if (body == null) {
            return "";
        }
        try {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            return source.getBuffer().clone().readString(charsetOf(body.contentType()));
        } catch (IOException e) {
            return "";
        }
    }
}
