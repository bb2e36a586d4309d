/*
 * Retrofit response converter that decrypts the body text with the AES helper before passing the
 * resulting JSON to a Gson adapter.
 */
package com.tech.bbs.wmrecommend.core.network.base;

import com.google.gson.TypeAdapter;
import com.tech.bbs.wmrecommend.base.utils.WMREncryptUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class DecryptResponseConverter<T> implements Converter<ResponseBody, T> {
        public final TypeAdapter<T> adapter;

        public DecryptResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body and closes it, so the body can't be read a second
            // time.
            String response = WMREncryptUtil.deCodeAes(value.string());
            return adapter.fromJson(response);
        }
}
