/*
 * Turns a response body into the target type with Gson. A body that begins with a JSON object or
 * array is parsed as it is. Anything else is first decrypted with the network's cipher type and
 * the Sharjah key.
 */
package com.tech.android.analysis.sharjah.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.tech.android.analysis.sharjah.util.SharjahProjectHelper;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.util.CipherUtils;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a Sharjah answer: plain JSON as it is, anything else is first decrypted with the key the
 * requests are encrypted with.
 */
final class SharjahAESResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    SharjahAESResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // Trimmed so that leading whitespace does not hide a '{' or '['.
            String body = value.string().trim();
            if (!body.startsWith("{") && !body.startsWith("[")) {
                // The decrypted text must itself be JSON, because the adapter below reads it
                // without any further check.
                body = CipherUtils.decrypt(NetworkManager2.getDefaultInstance().getEncryptType(),
                        SharjahProjectHelper.getXxteaKey(), body);
            }
            return adapter.read(gson.newJsonReader(new StringReader(body)));
        } finally {
            // Closed in finally so the connection is released even when reading or decryption
            // throws.
            value.close();
        }
    }
}
