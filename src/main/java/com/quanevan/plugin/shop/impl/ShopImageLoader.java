/*
 * Adapts the shop module's ImageLoader calls to ImageLoaderManager. Each method forwards the
 * context or view and the URL, and wraps the Consumer or Runnable callbacks in the manager's
 * listener types, mapping onSuccess and onError one to one.
 */
package com.quanevan.plugin.shop.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.tech.bbs.core.image.ImageLoaderManager;
import com.tech.bbs.core.image.listener.BitmapLoaderListener;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.eshop.feature.api.ImageLoader;

/**
 * @desc Shop 模块图片加载实现类
 * <p>
 * 封装 ImageLoaderManager，为 eshop 模块提供统一的图片加载能力。
 */
public class ShopImageLoader implements ImageLoader {

    @Override
    public void loadBitmap(Context context, String url, Consumer<Bitmap> success, Runnable failure) {
        // success and failure are called without null checks, so callers must pass both. The
        // bitmap is handed on exactly as the manager delivers it.
        ImageLoaderManager.getInstance().loadBitmap(context, url, new BitmapLoaderListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                success.accept(bitmap);
            }

            @Override
            public void onError() {
                failure.run();
            }
        });
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().loadImage(imageView, url);
    }

    @Override
    public void loadImage(ImageView imageView, String url, Runnable success, Runnable failure) {
        // The third argument is passed as null, and this listener only reports the outcome, not a
        // bitmap.
        ImageLoaderManager.getInstance().loadImage(imageView, url, null, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                success.run();
            }

            @Override
            public void onError() {
                failure.run();
            }
        });
    }
}
