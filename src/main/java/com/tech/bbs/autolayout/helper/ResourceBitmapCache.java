/*
 * Loads bitmaps from raw resources by id and keeps decoded results in one process-wide
 * least-recently-used cache, so a repeat request for the same id skips the stream and the decode.
 * A miss opens the resource through the application context, decodes it, caches it and returns it.
 */
package com.tech.bbs.autolayout.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.tech.bbs.base.BBHelper;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResourceBitmapCache {
    @NotNull
    public static final ResourceBitmapCache INSTANCE = new ResourceBitmapCache();

    @NotNull
    private static final LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(10);

    private ResourceBitmapCache() {
    }

    @Nullable
    public final Bitmap loadBitmap(int resId) {
        // An id of -1 means "no resource" and returns null without touching the cache.
        if (resId == -1) {
            return null;
        }
        Bitmap bitmap = bitmapCache.get(resId);
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream = null;
        try {
            inputStream = BBHelper.getApplicationContext().getResources().openRawResource(resId);
            Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // If decoding yields null, LruCache.put throws on the null value and the catch returns
            // null, so nothing is cached and the next call tries again.
            bitmapCache.put(resId, decodedBitmap);
            return decodedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }
}
