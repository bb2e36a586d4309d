/*
 * Builds a Retrofit service through NetworkManager2 and offers one call that sends a GET to a
 * given URL and returns the reply as an Observable of String.
 */
package com.tech.bbs.ad.apibase.net;

import com.tech.bbs.network.NetworkManager2;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;

import retrofit2.http.GET;
import retrofit2.http.Url;

public class ApiBaseModel {

    public ApiBaseModel() {
        // If getBuilder returns null, a default builder is used instead.
        OkHttpClient.Builder builder = OkHttpClientByCloned.getBuilder();
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        try{
            // If creating the service throws IllegalStateException, a base URL is set on the
            // shared manager and creation is tried once more; a second failure propagates out of
            // the constructor.
            ownAdModelService = NetworkManager2.getDefaultInstance().createService(ApiBaseService.class, builder.build());
        }catch(IllegalStateException e) {
            NetworkManager2.getDefaultInstance().setBaseUrl("http://apishow.example");
            ownAdModelService = NetworkManager2.getDefaultInstance().createService(ApiBaseService.class, builder.build());
            e.printStackTrace();
        }
    }

    private ApiBaseService ownAdModelService;

    public Observable<String> reportAd(String url) {
        return ownAdModelService.reportAd(url);
    }

    public interface ApiBaseService {

        @GET
        Observable<String> reportAd(@Url String url);

    }

}
