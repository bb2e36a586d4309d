package com.tech.bbs.core.image.listener;

/**
 * Result of loading an image into a view.
 */
public interface ImageLoaderListener {
    void onSuccess();

    void onError();
}
