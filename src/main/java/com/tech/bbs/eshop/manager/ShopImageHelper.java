/*
 * Static helpers that load an image URL into an ImageView, with optional placeholder and error
 * drawables and a load listener. Every path ends in loadImageWithConfig, which picks the loader
 * method by the URL's ending. Variants that take resource ids skip the loader entirely on an empty
 * URL and set the resource directly.
 */
package com.tech.bbs.eshop.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.tech.bbs.core.image.ImageLoaderManager;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.core.image.strategy.ImageLoadConfig;
import com.tech.bbs.eshop.feature.ShopService;

/**
 * @Description:Load images
 */
public class ShopImageHelper {

    /**
     * Passes the URL through the helper with no config or listener, then also hands the same view
     * and URL to the image loader from ShopService.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadImageWithConfig(imageView, url, null, null);
        ShopService.get().getImageLoader().loadImage(imageView, url);
    }

    public static void loadImageWithRes(ImageView imageView, String url, int res) {
        // The early return means no loader request is made, so the resource appears at once
        // without a placeholder step.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(res);
            return;
        }
        ImageLoadConfig config = new ImageLoadConfig.Builder()
                .setErrorResId(res)
                .setPlaceHolderResId(res)
                .build();
        loadImageWithConfig(imageView, url, config, null);
    }

    /**
     * Unlike the single-resource variants, an empty URL here shows the error drawable, not the
     * placeholder.
     */
    public static void loadImageWithResIds(ImageView imageView, String url, int resIdPlaceHolder, int errorResId) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorResId);
            return;
        }
        ImageLoadConfig config = new ImageLoadConfig.Builder()
                .setErrorResId(errorResId)
                .setPlaceHolderResId(resIdPlaceHolder)
                .build();
        loadImageWithConfig(imageView, url, config, null);
    }

    public static void loadImageWithResAndListener(ImageView imageView, String url, int res, ImageLoaderListener imageLoaderListener) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(res);
            return;
        }
        ImageLoadConfig config = new ImageLoadConfig.Builder()
                .setErrorResId(res)
                .setPlaceHolderResId(res)
                .build();
        loadImageWithConfig(imageView, url, config, imageLoaderListener);
    }

    public static void loadImageWithListener(ImageView imageView, String url, ImageLoaderListener imageLoaderListener) {
        loadImageWithConfig(imageView, url, null, imageLoaderListener);
    }

    public static void loadImageWithConfig(ImageView imageView, final String url, ImageLoadConfig config, ImageLoaderListener imageLoaderListener) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL is passed on as "", so the loader receives no null URL and
            // config may still supply placeholder and error images.
            ImageLoaderManager.getInstance().loadImage(imageView, "", config, imageLoaderListener);
            return;
        }

        // The check is a plain, case-sensitive suffix test with no dot. "a/b.gif" goes to loadGif,
        // "a/b.GIF" and "a/b.gif?x=1" go to loadImage.
        if (url.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(imageView, url, config, imageLoaderListener);
        } else if (url.endsWith("webp")) {
            ImageLoaderManager.getInstance().loadWebp(imageView, url, config, imageLoaderListener);
        } else {
            ImageLoaderManager.getInstance().loadImage(imageView, url, config, imageLoaderListener);
        }
    }
}
