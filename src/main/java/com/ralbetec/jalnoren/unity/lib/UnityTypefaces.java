/*
 * Loads typefaces once per name and caches them for the process; a name starting with "/" is read
 * as an absolute file path, anything else from the app's assets. Synchronization keeps concurrent
 * callers from loading the same name twice.
 */
package com.ralbetec.jalnoren.unity.lib;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class UnityTypefaces {

    private static final HashMap<String, Typeface> sTypefaceCache = new HashMap<>();

    public static synchronized Typeface get(Context context, String assetName) {
        if (!sTypefaceCache.containsKey(assetName)) {
            Typeface t;
            if (assetName.startsWith("/")) {
                t = Typeface.createFromFile(assetName);
            } else {
                t = Typeface.createFromAsset(context.getAssets(), assetName);
            }
            sTypefaceCache.put(assetName, t);
        }
        return sTypefaceCache.get(assetName);
    }

}
