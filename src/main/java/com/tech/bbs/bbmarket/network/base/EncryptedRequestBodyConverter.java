/*
 * Serializes a request object to JSON with Gson, AES-encrypts that JSON text with AesUtil and
 * sends the encrypted text's bytes as an application/octet-stream body.
 */
package com.tech.bbs.bbmarket.network.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.tech.bbs.bbmarket.util.AesUtil;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class EncryptedRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream;");

    public EncryptedRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. Without it,
        // readByteArray could return partial or empty JSON.
        jsonWriter.close();

        byte[] bytes = buffer.readByteArray();
        bytes = AesUtil.encryptAes(new String(bytes)).getBytes();
        return RequestBody.create(MEDIA_TYPE, bytes);
    }
}
