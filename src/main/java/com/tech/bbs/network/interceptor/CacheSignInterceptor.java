/*
 * Derives a cache key for each outgoing request and uses it to exchange a cache signature with the
 * server through CacheClient. intercept first calls buildCacheKey, which takes the URL without its
 * query and adds either the POST body (via buildBodyKey) or the sorted, filtered GET query. A sign
 * stored earlier under that key is sent in the Client_Cache_Sign header. When the response marks
 * Client_Cache as true, the sign it returns is stored under the same key for the next request.
 */
package com.tech.bbs.network.interceptor;

import android.text.TextUtils;

import com.tech.android.base.util.LogUtils;
import com.tech.bbs.network.CacheClient;
import com.tech.bbs.network.HeaderProvider;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.util.HeaderStringUtil;
import com.tech.bbs.network.util.ValueUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 数据缓存拦截器
 */
public class CacheSignInterceptor implements Interceptor {

    /**
     * 构建缓存Key
     *
     * @param request Request
     * @return 缓存Key
     */
    private String buildCacheKey(Request request) {
        StringBuilder keyBuilder = new StringBuilder();
        try {
            String fullUrl = request.url().toString();
            // Only the part before the first '?' is kept, so the raw query never enters the key;
            // for GET it is re-added below in sorted form.
            String baseUrl = fullUrl.contains("?") ? fullUrl.substring(0, fullUrl.indexOf("?")) : fullUrl;
            keyBuilder.append(baseUrl);

            // Methods other than POST and GET contribute nothing beyond the base URL.
            if ("POST".equalsIgnoreCase(request.method())) {
                String bodyStr = buildBodyKey(request);
                if (!TextUtils.isEmpty(bodyStr)) {
                    keyBuilder.append("/");
                }
                // Appending an empty body string adds nothing, so a POST without body data keys on
                // the bare URL.
                keyBuilder.append(bodyStr);
            } else if ("GET".equalsIgnoreCase(request.method())) {
                Set<String> query = request.url().queryParameterNames();
                // The natural-order map sorts parameter names, so the same query in a different
                // order gives the same key; names that ValueUtils.isSignedHeader accepts are left
                // out.
                TreeMap<String, Object> querys = ValueUtils.newNaturalOrderMap();

                for (String key : query) {
                    if (!ValueUtils.isSignedHeader(key)) {
                        // queryParameter returns only the first value of a repeated name.
                        querys.put(key, request.url().queryParameter(key));
                    }
                }
                if (!querys.isEmpty()) {
                    keyBuilder.append("/");
                    // The map's toString gives the form {a=1, b=2}, so for example ?b=2&a=1 on
                    // /list yields /list/{a=1, b=2}.
                    keyBuilder.append(querys.toString());
                }
            }

            // CacheClient may map the built key to a key of its own; an empty result keeps the
            // built one.
            String customKey = CacheClient.getInstance().getCacheKey(keyBuilder.toString());
            if (!TextUtils.isEmpty(customKey)) {
                return customKey;
            }
        } catch (Exception e) {
            // On any exception the key built up to that point is returned instead.
            e.printStackTrace();
        }
        return keyBuilder.toString();
    }

    /**
     * 构建请求体Key
     *
     * @param request Request
     * @return 请求体Key
     * @throws IOException
     */
    private String buildBodyKey(Request request) throws IOException {
        StringBuilder bodyStringBuilder = new StringBuilder();
        RequestBody requestBody = request.body();
        // Form bodies contribute only their values, URL-decoded as UTF-8 and each followed by '/',
        // in body order; field names are not part of the key, e.g. a=x%20y&b=2 gives x y/2/.
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                bodyStringBuilder.append(URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
                bodyStringBuilder.append("/");
            }
        } else {
            // Other bodies are rendered through HeaderStringUtil, passing the provider's encrypt
            // type and XXTEA key, or null for both when the request has no provider.
            HeaderProvider provider = HeaderStringUtil.getHeaderProvider(request);
            boolean defaultParams = (provider == null);
            EncryptType encodeType = defaultParams ? null : provider.getEncryptType();
            String key = defaultParams ? null : provider.getXXteaKey();
            bodyStringBuilder.append(HeaderStringUtil.getBodyString(request, encodeType, key, false));
        }
        return bodyStringBuilder.toString();
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request request = chain.request();

        String cacheKey = buildCacheKey(request);
        LogUtils.logFormatted("bbnetwork", "SpecialCacheHeaderInterceptor cache key=" + cacheKey);

        // With no key the request is sent untouched, and no sign is read or stored.
        if (TextUtils.isEmpty(cacheKey)) {
            return chain.proceed(request);
        }

        String clientSign = CacheClient.getInstance().getSign(cacheKey);
        Request.Builder builder = request.newBuilder();
        //移除"Pragma"请求头
        builder.removeHeader("Pragma");
        // The header is added only when a sign was stored earlier for this key.
        if (!TextUtils.isEmpty(clientSign)) {
            builder.header("Client_Cache_Sign", clientSign);
        }
        Response res = chain.proceed(builder.build());
        Headers headers = res.headers();

        // parseBoolean is true only for the text true in any letter case; a missing header gives
        // false, so nothing is stored.
        boolean clientCache = Boolean.parseBoolean(headers.get("Client_Cache"));
        if (clientCache) {
            String serverClientSign = headers.get("Client_Cache_Sign");
            // The server's sign replaces any earlier one for this key and is sent with the next
            // request that builds the same key.
            CacheClient.getInstance().putSign(cacheKey, serverClientSign);
        }
        return res;
    }
}
