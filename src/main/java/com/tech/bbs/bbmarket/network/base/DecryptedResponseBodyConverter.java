/*
 * Turns an encrypted response body into a typed object: it reads the whole body as a string,
 * AES-decrypts it with AesUtil and parses the resulting JSON with the given Gson adapter.
 */
package com.tech.bbs.bbmarket.network.base;

import com.google.gson.TypeAdapter;
import com.tech.bbs.bbmarket.util.AesUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class DecryptedResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> adapter;

    public DecryptedResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String bytesString = AesUtil.decryptAes(value.string());
        return adapter.fromJson(bytesString);
    }
}
