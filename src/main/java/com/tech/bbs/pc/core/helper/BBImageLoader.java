/*
 * Picks the ImageLoaderManager call by the end of the URL: a URL ending in gif goes to loadGif,
 * one ending in webp to loadWebp, and any other to loadImage. loadImageAuto skips empty URLs and
 * catches any exception from loading. The other three entry points all route through
 * loadImageWithConfig, with or without a config and listener.
 */
package com.tech.bbs.pc.core.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.tech.bbs.core.image.ImageLoaderManager;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.core.image.strategy.ImageLoadConfig;

/**
 * 图片加载辅助类
 *
 */
public class BBImageLoader {

    //根据后缀自动加载图片
    public static void loadImageAuto(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // endsWith is case-sensitive and checks only the tail, so a.GIF or a URL with a query
            // after the extension goes to loadImage.
            if (url.endsWith("gif")) {
                ImageLoaderManager.getInstance().loadGif(imageView, url);
            } else if (url.endsWith("webp")) {
                ImageLoaderManager.getInstance().loadWebp(imageView, url);
            } else {
                ImageLoaderManager.getInstance().loadImage(imageView, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载图片，地址为空时直接显示默认图，默认图同时作为占位图和错误图
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int defaultErrorResId) {
        // With no URL the default image is set directly and no load is started.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultErrorResId);
            return;
        }
        loadImageWithConfig(imageView, url, new ImageLoadConfig.Builder()
                .setErrorResId(defaultErrorResId).setPlaceHolderResId(defaultErrorResId).build(), null);
    }

    public static void loadImageSimple(ImageView imageView, String url) {
        loadImageWithConfig(imageView, url, null, null);
    }

    public static void loadImageWithListener(ImageView imageView, String url, ImageLoaderListener listener) {
        loadImageWithConfig(imageView, url, null, listener);
    }

    /**
     * There is no empty check or exception catch here, so a null url throws NullPointerException
     * from endsWith.
     */
    public static void loadImageWithConfig(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        if (url.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(imageView, url, config, listener);
        } else if (url.endsWith("webp")) {
            ImageLoaderManager.getInstance().loadWebp(imageView, url, config, listener);
        } else {
            ImageLoaderManager.getInstance().loadImage(imageView, url, config, listener);
        }
    }
}
