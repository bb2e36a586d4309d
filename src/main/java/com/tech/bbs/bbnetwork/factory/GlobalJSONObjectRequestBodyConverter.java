package com.tech.bbs.bbnetwork.factory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Sends an org.json JSONObject or JSONArray body as its JSON text.
 */
public class GlobalJSONObjectRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(JSON, String.valueOf(value));
    }
}
