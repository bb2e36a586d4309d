package com.tech.bbs.network.util;

import android.text.TextUtils;

import com.tech.bbs.network.HeaderProvider;
import com.tech.bbs.network.encrypt.EncryptType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Header helpers shared by the interceptors: the HeaderProvider a request names in its
 * "dynamic-header" header, the request body as text, and the ClientHeaderInfo text of a header map.
 */
public final class HeaderStringUtil {

    private static final Map<String, HeaderProvider> PROVIDERS = new ConcurrentHashMap<>();
    private static volatile boolean enabled;
    private static volatile boolean retryEnabled;

    private HeaderStringUtil() {
    }

    /**
     * Turns the dynamic-header lookup on; while off, getHeaderProvider returns null.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setRetryEnabled(boolean enable) {
        retryEnabled = enable;
    }

    public static boolean isRetryEnabled() {
        return retryEnabled;
    }

    /**
     * The provider named by the request's "dynamic-header" value (a class name), created once per
     * class; null when there is none or the class cannot be made.
     */
    public static HeaderProvider getHeaderProvider(Request request) {
        if (!enabled || request == null) {
            return null;
        }
        String className = request.header(HeaderProvider.DYNAMIC_HEADER_KEY);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        className = className.trim();
        HeaderProvider provider = PROVIDERS.get(className);
        if (provider == null) {
            try {
                Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
                if (!(instance instanceof HeaderProvider)) {
                    return null;
                }
                provider = (HeaderProvider) instance;
                PROVIDERS.put(className, provider);
            } catch (Exception e) {
                return null;
            }
        }
        return provider;
    }

    /**
     * The body as UTF-8 text; with decrypt set and an encrypt type other than NONE, the text is
     * decrypted with key first (left as is when that fails).
     */
    public static String getBodyString(Request request, EncryptType encryptType, String key, boolean decrypt) throws IOException {
        RequestBody body = request == null ? null : request.body();
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        String text = buffer.readUtf8();
        if (decrypt && encryptType != null && encryptType != EncryptType.NONE) {
            try {
                return CipherUtils.decrypt(encryptType, key, text);
            } catch (Exception e) {
                return text;
            }
        }
        return text;
    }

    /**
     * Joins the map as key=value pairs with '&', keys in sorted order; null values are left out.
     * The two flags URL-encode the keys and the values.
     */
    public static String toHeaderString(boolean encodeKeys, Map<String, String> headers, boolean encodeValues) {
        if (headers == null || headers.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(headers).entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encodeKeys ? encode(entry.getKey()) : entry.getKey())
                    .append('=')
                    .append(encodeValues ? encode(entry.getValue()) : entry.getValue());
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
