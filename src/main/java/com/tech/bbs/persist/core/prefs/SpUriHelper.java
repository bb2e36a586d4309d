package com.tech.bbs.persist.core.prefs;

import android.net.Uri;

/**
 * Addresses of the preferences provider of the main process, and the answer it returns in a Uri.
 */
public class SpUriHelper {
    public static final String PATH = "sp";
    public static final String KEY_RESULT = "result";

    public static String getAuthority() {
        return SpContext.getPackageName() + ".sp_provider";
    }

    public static String getBaseUri() {
        return "content://" + getAuthority() + "/" + PATH;
    }

    /**
     * The value the provider put in the "result" parameter, or null.
     */
    public static String getResultFromUri(Uri uri) {
        return uri == null ? null : uri.getQueryParameter(KEY_RESULT);
    }
}
