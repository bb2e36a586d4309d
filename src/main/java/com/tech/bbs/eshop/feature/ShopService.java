package com.tech.bbs.eshop.feature;

import com.tech.bbs.eshop.feature.api.ImageLoader;

/**
 * The services the host app hands the shop, set once with init()...commit().
 */
public class ShopService {
    private static volatile ShopService instance = new ShopService();

    private ImageLoader imageLoader;

    public static ShopService get() {
        return instance;
    }

    /**
     * Starts a new set of services; it replaces the current one on commit().
     */
    public static ShopService init() {
        return new ShopService();
    }

    public ShopService setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void commit() {
        instance = this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
