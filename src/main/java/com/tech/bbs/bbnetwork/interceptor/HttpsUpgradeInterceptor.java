/*
 * OkHttp interceptor that rewrites each request URL before sending. It first collapses repeated
 * slashes in the part before any query or fragment. It then switches http to https for URLs that
 * contain either of two fixed substrings.
 */
package com.tech.bbs.bbnetwork.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.tech.bbs.bbnetwork.util.LogUtil2;

public class HttpsUpgradeInterceptor implements Interceptor {

    private String upgradeToHttps(String origUrl) {
        // The substring test covers the whole URL, query included; only the first "http:" is
        // replaced.
        if (!TextUtils.isEmpty(origUrl) && origUrl.startsWith("http:")
                && (origUrl.contains("sample-corp") || origUrl.contains("samplecorp"))) {
            return origUrl.replaceFirst("http:", "https:");
        }
        return origUrl;
    }

    @NonNull
    private String normalizeUrl(@NonNull String origUrl, String scheme) {
        final String targetUrl = scheme + "://";
        int cut = origUrl.indexOf('?');
        int hash = origUrl.indexOf('#');
        if (cut < 0 || (hash >= 0 && hash < cut)) {
            cut = hash;
        }
        if (cut < 0) {
            cut = origUrl.length();
        }
        // The scheme prefix is removed first so its double slash is not collapsed, and it is added
        // back on return.
        String plainUrl = origUrl.substring(0, cut).replace(targetUrl, "");
        plainUrl = plainUrl.replaceAll("/+", "/");
        return targetUrl + plainUrl + origUrl.substring(cut);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request origRequest = chain.request();
        HttpUrl httpUrl = origRequest.url();
        LogUtil2.debug("httpUrl = " + httpUrl);
        String origUrl = httpUrl.toString();
        origUrl = normalizeUrl(origUrl, httpUrl.scheme());
        String curUrl = upgradeToHttps(origUrl);
        LogUtil2.debug("curUrl = " + curUrl);
        Request request = origRequest.newBuilder().url(curUrl).build();
        return chain.proceed(request);
    }

}
