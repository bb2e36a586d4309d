/*
 * An abstract Glide library module whose subclasses supply a RequestListener, and
 * ImageLoaderManager only stores and returns it.
 */
package com.tech.bbs.core.image.base;

import com.bumptech.glide.module.LibraryGlideModule;
import com.bumptech.glide.request.RequestListener;

public abstract class BaseSvgGlideService extends LibraryGlideModule {

    public abstract RequestListener createRequestListener();
}
