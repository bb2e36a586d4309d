/*
 * Singleton header provider that supplies AES as the encryption type, the product ID and the
 * secret key to the BaseHeader machinery. When DynamicHeaderUtil is enabled, it adds WebView and
 * dynamic headers to outgoing header maps. headerInject is reached through
 * AppBusinessXXTeaHeaderAspect after BaseHeader.appendHeadAspectMethod runs. initWebData prepares
 * a WebData for a web page: it merges base and page headers and encrypts them into a
 * ClientHeaderInfo value. It then lets appendedParamsRequest adjust the URL and headers, and
 * writes back the resulting URL and a flat header map.
 */
package com.tech.bbs.bbnetwork.header;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tech.android.base.util.LanguageUtils;
import com.tech.bbs.bbnetwork.WebData;
import com.tech.bbs.bbnetwork.common.HeaderConstants;
import com.tech.bbs.bbnetwork.util.AppInfoUtil;
import com.tech.bbs.bbnetwork.util.DynamicHeaderUtil;
import com.tech.bbs.bbnetwork.util.LogUtil2;
import com.tech.bbs.network.HeaderInjector;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.header.BaseHeader;
import com.tech.bbs.network.util.CipherUtils;
import com.tech.bbs.network.util.HeaderStringUtil;
import com.tech.bbs.network.util.ProjectHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * 处理修改请求头
 */

@Keep
public class AppBusinessXXTeaHeader extends BaseHeader implements HeaderInjector {

    /**
     * Created eagerly when the class loads; the aspect reaches headerInject through getInstance.
     */
    private static final AppBusinessXXTeaHeader INSTANCE = new AppBusinessXXTeaHeader();

    public static AppBusinessXXTeaHeader getInstance() {
        return INSTANCE;
    }

    /**
     * Left empty, so the params map that BaseHeader passes in is not changed here.
     */
    @Override
    public void appendOrEditParam(Map<String, String> params) {
    }

    @Override
    public EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    @Override
    public String getProductID() {
        return String.valueOf(AppInfoUtil.getProductId());
    }

    @Override
    public String getSecretKey() {
        return ProjectHelper.getSecretKey();
    }

    /**
     * Returns three entries taken from getWebMergeHeaderMap. A missing ProductID becomes the
     * string "null" through String.valueOf, while a missing ClientHeaderInfo is stored as a null
     * value, which HashMap allows.
     */
    public Map<String, String> getWebHeaderMap() {
        Map<String, String> headerMap = getWebMergeHeaderMap();
        Map<String, String> result = new HashMap<>(4);
        result.put("EncryptType", String.valueOf(getEncryptType().type()));
        result.put("ClientHeaderInfo", headerMap.get("ClientHeaderInfo"));
        result.put("ProductID", String.valueOf(headerMap.get("ProductID")));
        return result;
    }

    @Override
    public void headerInject(Map<String, String> headers) {
        // Null maps are ignored, and nothing at all is added while DynamicHeaderUtil is disabled.
        if (headers != null) {
            if (DynamicHeaderUtil.isEnabled()) {
                Map<String, String> webViewHeaderInfo = AppInfoUtil.getWebViewHeaderInfo();
                if (webViewHeaderInfo != null && !webViewHeaderInfo.isEmpty()) {
                    // putAll overwrites same-named keys already in headers, and it runs before
                    // DynamicHeaderUtil.injectHeaders, so that call sees these entries.
                    headers.putAll(webViewHeaderInfo);
                }
                DynamicHeaderUtil.injectHeaders(headers);
            }
        }
    }

    public void initWebData(WebData webData) {
        Request.Builder builder = new Request.Builder()
                .url(webData.getUrl());
        // Page-specific headers from WebData replace merged defaults that have the same key.
        Map<String, String> headerMap = getMergeHeaderMap();
        if (webData.getHeaders() != null) {
            headerMap.putAll(webData.getHeaders());
        }
        String header = HeaderStringUtil.toHeaderString(false, headerMap, true);
        LogUtil2.debug("header = " + header);
        String clientHeader = null;
        try {
            // Uses the encryption type of the default NetworkManager2 and the key from
            // getXXteaKey(). On IOException clientHeader stays null, and ClientHeaderInfo is then
            // left off the builder.
            clientHeader = CipherUtils.encrypt(NetworkManager2.getDefaultInstance().getEncryptType(), getXXteaKey(), header);
        } catch (IOException e) {
            LogUtil2.debug(e.getMessage());
        }
        if (!TextUtils.isEmpty(clientHeader)) {
            builder.header("ClientHeaderInfo", clientHeader);
        }
        Map<String, String> map = new HashMap<>(8);
        try {
            // Any failure in this block is caught and printed, so the fixed entries below are
            // still added even if no request headers were copied.
            Request request = appendedParamsRequest(clientHeader, builder.build());
            webData.setUrl(request.url().toString());
            Headers requestHeaders = request.headers();
            Set<String> names = requestHeaders.names();
            for (String name : names) {
                // Empty names and values are skipped; request.header returns the last value, so a
                // header repeated on the request ends up as a single entry.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                String value = request.header(name);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                map.put(name, value);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Put after the copy, so these entries overwrite same-named request headers;
        // Accept-Language is added only when non-empty.
        map.put("Accept-TimeZone", DynamicHeaderUtil.getTimeZone());
        String acceptLanguage = LanguageUtils.getAcceptLanguage();
        if (!TextUtils.isEmpty(acceptLanguage)) {
            map.put("Accept-Language", acceptLanguage);
        }
        map.put(HeaderConstants.contentType, HeaderConstants.jsonContentType);
        // The original WebData headers were only merged into the encrypted ClientHeaderInfo, so
        // they appear in this map only if appendedParamsRequest placed them on the request.
        webData.setHeaders(map);
    }


}
