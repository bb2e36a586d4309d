/*
 * Header provider for nested-product requests. getHeaderStr looks for an "EnginePackageInfo" query
 * parameter, removes it from the URL, parses its JSON into a ProductInfo kept in this instance,
 * and then hands the rewritten request to the base class. getProductID reports that parsed ID, or
 * "" until one has been parsed. appendOrEditParam adds two fixed SDK version entries to a non-null
 * map and overwrites any values already under those keys.
 */
package com.tech.android.config.library.head;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.tech.android.apt_annotation.MarkerType;
import com.tech.android.config.library.bean.param.NestedProductParam;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.network.HeaderInjector;
import com.tech.bbs.network.header.BaseNestedProductHeader;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

@Keep
@MarkerType
public class ConfigNestedProjuctXXTeaHeader extends BaseNestedProductHeader implements HeaderInjector {



    @Override
    public void appendOrEditParam(Map<String, String> cache) {
        if (cache != null) {
            cache.put("SdkVerID", String.valueOf(3100));
            cache.put("SdkVer", "3.1.0.0");
        }
    }

    //动态header的Key
    public static final String CONFIG_XXTEA_HEAD_STR = "dynamic-header:com.tech.android.config.library.head.ConfigNestedProjuctXXTeaHeader";
    public static final String QUERY_ENGINE_PACKAGE_INFO = "EnginePackageInfo";
    /**
     * Keeps the value across calls, so a request without the parameter leaves the previously
     * parsed product ID in place.
     */
    private NestedProductParam.ProductInfo info = null;

    @Override
    public void headerInject(Map<String, String> headers) {

    }

    @Override
    public Request getHeaderStr(Request request) throws IOException {
        HttpUrl url = request.url();
        String enginePackageInfoStr = url.queryParameter(QUERY_ENGINE_PACKAGE_INFO);
        // An absent or empty parameter skips the rewrite, and the request goes to the base class
        // unchanged.
        if (!TextUtils.isEmpty(enginePackageInfoStr)) {
            HttpUrl.Builder builder = url.newBuilder();
            // The request is rebuilt with the parameter removed, so the JSON is not part of the
            // URL that super.getHeaderStr receives.
            builder.removeAllQueryParameters(QUERY_ENGINE_PACKAGE_INFO);
            request = request.newBuilder().url(builder.build()).build();

            info = GsonUtils.fromJson(enginePackageInfoStr,NestedProductParam.ProductInfo.class);
            Log.e("NestedHeader",enginePackageInfoStr);
        }
        return super.getHeaderStr(request);
    }

    @Override
    public String getProductID() {
        return info == null ? "" : info.getProductID();
    }
}
