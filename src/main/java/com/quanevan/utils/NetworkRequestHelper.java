/*
 * Sends GET requests, JSON POSTs and multipart uploads through a Retrofit service from ApiClient.
 * Each public method turns the header string into a map with toMap and builds the request with
 * RequestApi. It then hands the request to subscribe, which runs it on the RxJava io scheduler and
 * feeds the observer. get and post only forward to doGet and doPost.
 */
package com.quanevan.utils;

import android.text.TextUtils;

import com.quanevan.utils.downloadutils.ApiClient;
import com.quanevan.utils.network.PlatformRequestObserver;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Plain HTTP requests that the game and the pre-requests hand over: headers come as a JSON object
 * string, and the response body goes to the PlatformRequestObserver.
 */
public class NetworkRequestHelper {

    interface RequestApi {
        @GET
        Observable<Response<ResponseBody>> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

        @POST
        Observable<Response<ResponseBody>> post(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public static void get(String url, Map<String, String> params, String headers, PlatformRequestObserver observer) {
        doGet(url, params, headers, observer);
    }

    public static void post(String url, String headers, String body, PlatformRequestObserver observer) {
        doPost(url, headers, body, observer);
    }

    public static void doGet(String url, Map<String, String> params, String headers, PlatformRequestObserver observer) {
        // Null params becomes an empty map, so Retrofit adds no query string.
        subscribe(api().get(url, toMap(headers), params == null ? new HashMap<>() : params), observer);
    }

    public static void doPost(String url, String headers, String body, PlatformRequestObserver observer) {
        // A null body is sent as an empty string through ApiClient's JSON body.
        subscribe(api().post(url, toMap(headers), ApiClient.toJsonRequestBody(body == null ? "" : body)), observer);
    }

    /**
     * Sends params as a multipart form; a File value is sent as a file part of mediaType.
     */
    public static void uploadFile(String url, String headers, JSONObject params, String mediaType, PlatformRequestObserver observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            // A File value occurs only when the caller put a File object into the JSONObject; a
            // path string is sent as text.
            if (value instanceof File) {
                File file = (File) value;
                // An empty or null mediaType falls back to application/octet-stream.
                MediaType type = MediaType.parse(TextUtils.isEmpty(mediaType) ? "application/octet-stream" : mediaType);
                // The form field name is the key and the file name is the file's own name; for
                // example, key "avatar" with /x/a.png gives filename a.png.
                builder.addFormDataPart(key, file.getName(), RequestBody.create(file, type));
            } else if (value != null) {
                // Other non-null values go as text through String.valueOf; for example, 5 becomes
                // "5".
                builder.addFormDataPart(key, String.valueOf(value));
            }
        }
        subscribe(api().post(url, toMap(headers), builder.build()), observer);
    }

    private static RequestApi api() {
        return ApiClient.createService(RequestApi.class);
    }

    private static void subscribe(Observable<Response<ResponseBody>> request, PlatformRequestObserver observer) {
        // Only subscribeOn is set, so nothing here moves the observer's callbacks to the main
        // thread.
        request.subscribeOn(Schedulers.io()).subscribe(observer);
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        // Null or empty header JSON gives no headers.
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value becomes a string: {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}".
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
