/*
 * Retrofit request converter: it writes a value to JSON with Gson, encrypts that text with the AES
 * helper and sends the result as an octet-stream body.
 */
package com.tech.bbs.wmrecommend.core.network.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.tech.bbs.wmrecommend.base.utils.WMREncryptUtil;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class EncryptRequestConverter<T> implements Converter<T, RequestBody> {
    public final static MediaType mediaType = MediaType.parse("application/octet-stream;");
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public EncryptRequestConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value)
            throws IOException {
        // Closing the JsonWriter flushes and closes the OutputStreamWriter, so the buffer holds
        // the full UTF-8 JSON before it is read.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        jsonWriter.close();

        // Both new String and getBytes here use the platform default charset; the bytes of the
        // encrypted string become the request body.
        return RequestBody.create(mediaType, WMREncryptUtil.enCodeAes(new String(buffer.readByteArray())).getBytes());
    }
}
