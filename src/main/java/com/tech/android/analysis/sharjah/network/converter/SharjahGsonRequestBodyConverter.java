/*
 * Retrofit request converter that turns a value into JSON with Gson. It then encrypts the JSON
 * text using the cipher type from the default NetworkManager2 and the Sharjah XXTEA key. The
 * encrypted text is GZIP-compressed and sent as the request body. SharjahGsonConverterFactory
 * creates it with a TypeAdapter for the method's parameter type.
 */
package com.tech.android.analysis.sharjah.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.tech.android.analysis.sharjah.util.SharjahProjectHelper;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.util.CipherUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * <br> Describe: 请求数据转换器.
 */
final class SharjahGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    SharjahGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    /**
     * 采用GZIP进行进行包裹压缩传输
     * @param buffer postData
     * @return byte[]
     */
    private byte[] gzipWrapPostData(byte[] buffer) {
        // The whole input is compressed in memory. finish() writes the GZIP trailer, which must
        // happen before toByteArray or the output would be incomplete. Any failure makes this
        // method return null.
        ByteArrayOutputStream outputStream = null;
        GZIPOutputStream gzip = null;
        try {
            outputStream = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(outputStream);
            gzip.write(buffer);
            gzip.flush();
            gzip.finish();
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Errors while closing the GZIP stream are only printed and do not change the
                // returned bytes.
                gzip.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // JSON is written as UTF-8 into an Okio buffer through the writer chain.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the chain, so the buffer holds the complete document
        // before it is read. The next step decodes those bytes into a String, encrypts it, takes
        // the cipher text's bytes and gzips them into the body.
        jsonWriter.close();
        //判断使用哪种加密方式，并同时进行加密
        return RequestBody.create(MEDIA_TYPE, gzipWrapPostData(CipherUtils.encrypt(NetworkManager2.getDefaultInstance().getEncryptType(), SharjahProjectHelper.getXxteaKey(), new String(buffer.readByteArray())).getBytes()));
    }
}
