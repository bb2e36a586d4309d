package com.tech.bbs.eshop.feature.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.util.Consumer;

/**
 * Image loading the host app gives the shop (see ShopService).
 */
public interface ImageLoader {
    void loadBitmap(Context context, String url, Consumer<Bitmap> success, Runnable failure);

    void loadImage(ImageView imageView, String url);

    void loadImage(ImageView imageView, String url, Runnable success, Runnable failure);
}
