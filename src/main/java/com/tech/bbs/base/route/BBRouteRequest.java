package com.tech.bbs.base.route;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Iterator;

/**
 * A route call "scheme://classify/action?{json}" parsed into its group, action and parameters.
 * platform says who sent it (0 the app, 1 the game).
 */
public class BBRouteRequest {
    /**
     * Shared counter, advanced under the class lock so requests built at the same time get
     * distinct ids.
     */
    private static long nextId = 1;
    private final long id;
    private final int platform;
    private final String url;
    private String classify = "";
    private String actionName = "";
    private JSONObject params = new JSONObject();
    private boolean formatError;

    public BBRouteRequest(int platform, String url) {
        synchronized (BBRouteRequest.class) {
            this.id = nextId++;
        }
        this.platform = platform;
        this.url = url;
        parse();
    }

    private void parse() {
        if (TextUtils.isEmpty(url)) {
            formatError = true;
            return;
        }
        String text = url;
        int schemeEnd = text.indexOf("://");
        if (schemeEnd < 0) {
            formatError = true;
            return;
        }
        // Everything up to and including "://" is dropped; the scheme text itself is never
        // checked.
        text = text.substring(schemeEnd + 3);
        int query = text.indexOf('?');
        String address = query < 0 ? text : text.substring(0, query);
        String[] parts = address.split("/");
        if (parts.length != 2 || TextUtils.isEmpty(parts[0].trim()) || TextUtils.isEmpty(parts[1].trim())) {
            formatError = true;
            return;
        }
        classify = parts[0].trim();
        actionName = parts[1].trim();
        // A '?' with nothing after it leaves params as the empty object rather than failing.
        if (query >= 0 && query < text.length() - 1) {
            String paramText = text.substring(query + 1);
            try {
                params = new JSONObject(paramText);
            } catch (Exception e) {
                // When the raw text is not JSON, it is URL-decoded as UTF-8 and parsed again; the
                // request is a format error only if that also fails.
                try {
                    params = new JSONObject(URLDecoder.decode(paramText, "UTF-8"));
                } catch (Exception e2) {
                    formatError = true;
                    return;
                }
            }
            trimKeys();
        }
    }

    /**
     * Keys with spaces around them are stored without.
     */
    private void trimKeys() {
        // Builds a new object rather than renaming keys in place. If two keys trim to the same
        // name, whichever is iterated later wins. On any error, params is left unchanged.
        JSONObject trimmed = new JSONObject();
        Iterator<String> keys = params.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                trimmed.put(key.trim(), params.get(key));
            }
            params = trimmed;
        } catch (Exception ignored) {
        }
    }

    boolean isFormatError() {
        return formatError;
    }

    public long getId() {
        return id;
    }

    public int getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getClassify() {
        return classify;
    }

    public String getActionName() {
        return actionName;
    }

    public JSONObject getParams() {
        return params;
    }

    public void addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasParam(String key) {
        return params.has(key);
    }

    public String getStringParam(String key, String defaultValue) {
        // A key holding JSON null returns the default rather than the text "null"; other values
        // come back in string form, e.g. the number 5 as "5".
        if (!params.has(key) || params.isNull(key)) {
            return defaultValue;
        }
        return params.optString(key, defaultValue);
    }

    public boolean getBooleanParam(String key, boolean defaultValue) {
        Object value = params.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // A number counts as true when its int value is nonzero, so 0.5 truncates to 0 and
            // reads as false.
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = (String) value;
            if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                return false;
            }
        }
        return defaultValue;
    }

    public long getLongParam(String key, long defaultValue) {
        Object value = params.opt(key);
        if (value instanceof Number) {
            // Fractions are truncated, so 3.9 gives 3; strings are trimmed first, so " 42 " gives
            // 42, and unparseable text yields the default.
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    public int getIntParam(String key, int defaultValue) {
        Object value = params.opt(key);
        if (value instanceof Number) {
            // A stored long outside the int range is narrowed by intValue and wraps around.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    /**
     * A JSON array parameter (or a string holding one) read as the given list type; null when
     * missing or not readable.
     */
    public <T> T getListParam(String key, Type type) {
        Object value = params.opt(key);
        if (value == null) {
            return null;
        }
        try {
            // The value's text is parsed by Gson, so both a JSONArray and a string holding array
            // text work; a parse failure returns null, the same as a missing key.
            return new Gson().fromJson(value.toString(), type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
